/*
 * Loads the ShiTing list for an exam, and optionally one subject, for a ShiTingListView. The
 * request is built from whatever credentials are stored and signed with encode. It is then fetched
 * on the io scheduler and delivered on the main thread under AutoDispose, which is tied to the
 * view's lifecycle. detach clears the presenter's references to view and model.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYShiTing;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.ShiTingContract.ShiTingApi;
import com.gartalor.lite.contract.ShiTingListContract.ShiTingListPresenterContract;
import com.gartalor.lite.contract.ShiTingContract.ShiTingListView;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class ShiTingListPresenter implements ShiTingListPresenterContract {

    private ShiTingListView view;

    private ShiTingApi model;

    public ShiTingListPresenter(ShiTingListView view) {
        this.view = view;
    }

    @Override
    public void loadShiTingList(int examID,int subjectID) {
        view.showLoading();
        RequestParams params = new RequestParams();
        // Credentials are added only when an auth key is stored. A signed-out user still sends a
        // request that carries only ExamId, the optional SubjectId and AppId.
        if (!TextUtils.isEmpty(AppSettings.getUserAuthKey())) {
            params.putString("UserAuthKey", AppSettings.getUserAuthKey());
            params.putString("UserTableId", AppSettings.getUserTableId());
            params.putString("UserGroupId", AppSettings.getUserGroupId());
        }
        params.putInt("ExamId",examID);
        // A subjectID of 0 or below leaves SubjectId out entirely. For example, (12, 0) sends
        // ExamId 12 with no subject, while (12, 5) sends both ids.
        if(subjectID>0){
            params.putInt("SubjectId",subjectID);
        }
        params.putInt("AppId", 79);
        String sign = params.encode(params);

        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchShiTing("Android.WangXiaoV2.GetShouYeShiTingList","1",sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<ZYShiTing>(new ResultCallback<ZYShiTing>() {
                    @Override
                    public void onSuccess(ZYShiTing data) {
                        view.hideLoading();
                        // A reply with no result data goes to showError, never to showShiTingData.
                        if (data == null || data.getResultData()==null) {
                            // The message is an empty string, so the view receives an error with
                            // no text to show.
                            view.showError("");
                        } else {
                            view.showShiTingData(data);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        view.hideLoading();
                        view.showError(message);
                    }
                }));
    }

    /**
     * Clears both references so the presenter no longer holds the view or the model.
     */
    public void detach() {
        model = null;
        view = null;
    }
}
