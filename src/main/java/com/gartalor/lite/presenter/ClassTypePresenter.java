/*
 * Requests the list of class-type labels from the server and hands the outcome to a ClassTypeView.
 * loadClassTypes builds signed request parameters from the stored user credentials and runs the
 * call on an I/O thread. It delivers the reply on the main thread, where a fixed order of checks
 * picks at most one view callback. The view also serves as the lifecycle owner that bounds the
 * request.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYAskQuestionLabel;
import com.gartalor.lite.contract.AskLabelService.AskLabelApi;
import com.gartalor.lite.contract.AskLabelService.ClassTypeActions;
import com.gartalor.lite.contract.AskLabelService.ClassTypeView;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class ClassTypePresenter implements ClassTypeActions {
    private AskLabelApi filter;
    private ClassTypeView view;

    /**
     * The view must also implement LifecycleOwner, because the request casts it to that type for
     * AutoDispose; any other view makes the cast throw a ClassCastException.
     */
    public ClassTypePresenter(ClassTypeView view) {
        this.view = view;
    }

    @Override
    public void loadClassTypes() {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        // The sign is taken only after all five fields, including the fresh TimeStamp, have been
        // put.
        final String sign = params.encode(params);
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchAskQuestionLabel("Common.DaYi.GetClassTypeList", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYAskQuestionLabel>() {
                    @Override
                    public void onFailure(String message) {
                        view.showMessage(message);
                    }

                    @Override
                    public void onSuccess(ZYAskQuestionLabel result) {
                        // Error code "100" is checked first and wins over any message. If there is
                        // no error and the label list is null, no view method runs at all, so the
                        // view must not wait on a callback.
                        if (result.getErrCode() != null && result.getErrCode().equals("100")) {
                            view.onNeedLogin(result.getErrMsg());
                        } else if (result.getErrMsg() != null && !TextUtils.isEmpty(result.getErrMsg())) {
                            view.showMessage(result.getErrMsg());
                        } else if (result.getTiWenTypeList() != null) {
                            view.onLabelsLoaded(result);
                        }
                    }
                }));
    }
}
