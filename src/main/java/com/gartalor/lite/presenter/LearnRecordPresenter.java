/*
 * Fetches one page of learning history for an exam id and passes it to a LearnRecordContract.View.
 * The credentials, exam id, paging values, a millisecond timestamp and app id 79 are signed by
 * buildReq into one req string. That string is sent to "Android.WangXiaoV2.GetLearnRecord" with
 * version "1". The response is checked on the main thread, and the subscription is tied to the
 * view's lifecycle through AutoDispose.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYHistory;
import com.gartalor.lite.contract.LearnRecordContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class LearnRecordPresenter implements LearnRecordContract.Presenter {

    /**
     * This field is package-private, unlike the views in the other presenters; it is also cast to
     * LifecycleOwner for disposal.
     */
    LearnRecordContract.View view;

    public LearnRecordPresenter(LearnRecordContract.View view){
        this.view = view;
    }

    @Override
    public void getLearnRecord(int id, int pageIndex, int pageSize) {
        view.showLoading();
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putInt("ExamId", id);
        params.putInt("Modal", 1);
        params.putInt("PageIndex", pageIndex);
        params.putInt("PageSize", pageSize);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        String sign = params.buildReq(params);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchHistory("Android.WangXiaoV2.GetLearnRecord", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYHistory>() {


                    @Override
                    public void onFailure(String str) {
                        view.hideLoading();
                        view.showError(str);
                    }

                    @Override
                    public void onSuccess(ZYHistory data) {
                        view.hideLoading();
                        // The routing is the reverse of ExamRecordPresenter: code "100" goes to a
                        // toast and other messages go to showError. TextUtils.isEmpty also covers
                        // a null errCode before equals is called.
                        if (!TextUtils.isEmpty(data.getErrCode()) && data.getErrCode().equals("100")) {
                            view.showToast(data.getErrMsg());
                        } else if (data.getErrMsg() != null && !TextUtils.isEmpty(data.getErrMsg())) {
                            view.showError(data.getErrMsg());
                        } else if (data.getResultData() != null) {
                            view.showLessonList(data);
                        }

                    }

                }));
    }
}
