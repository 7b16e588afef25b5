/*
 * Loads a class's column list through a ClassLanMuRequest model and passes it to the view only
 * when the reply carries no error. Failures and error replies end quietly after hiding loading,
 * and no error is shown.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYClassIdLanMu;
import com.gartalor.lite.contract.ClassLanMuContract.ClassColumnModel;
import com.gartalor.lite.contract.ClassColumnContract.ClassColumnPresenterContract;
import com.gartalor.lite.contract.ClassColumnContract.ClassColumnView;
import com.gartalor.lite.api2.ClassLanMuRequest;

//班级栏目的传输层
public class ClassColumnPresenter implements ClassColumnPresenterContract {

    private int counter;

    @SuppressWarnings("WeakerAccess")
    private ClassColumnModel model;
    private ClassColumnView view;

    /**
     * The model is created here, not passed in, so every presenter talks to a ClassLanMuRequest.
     */
    public ClassColumnPresenter(ClassColumnView view) {
        this.view = view;
        model = new ClassLanMuRequest();
    }

    @Override
    public void loadClassColumns(String classId) {
        view.showLoading();
        model.getClassIdLanMu(classId, new ResultCallback<ZYClassIdLanMu>() {
            @Override
            public void onFailure(String message) {
                view.hideLoading();
            }

            @Override
            public void onSuccess(ZYClassIdLanMu classLanMu) {
                view.hideLoading();
                // Both conditions must hold: errCode is absent or not "100", and errMsg is null or
                // empty. A "100" reply with an empty message is dropped just like a non-empty
                // message.
                if ((classLanMu.getErrCode() == null || !classLanMu.getErrCode().equals("100"))
                        && (classLanMu.getErrMsg() == null || TextUtils.isEmpty(classLanMu.getErrMsg()))) {
                    view.onClassColumnsLoaded(classLanMu);
                }
            }
        });

    }
}
