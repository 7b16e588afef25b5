/*
 * Loads the user's exam records for one answering mode and routes the response into an
 * ExamRecordView. The request uses the signed-parameter pattern: the auth key, table id, group id,
 * a millisecond timestamp and app id 79 go into RequestParams together with the mode. buildReq
 * turns them into one req string, which is sent with the method name and version "2". The call
 * runs on a new thread, results arrive on the main thread, and AutoDispose ends the subscription
 * with the view's lifecycle.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYAllPaperRecord;
import com.gartalor.lite.contract.ExamRecordContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class ExamRecordPresenter implements ExamRecordContract.Presenter {

    private ExamRecordContract.ExamRecordView view;

    public ExamRecordPresenter(ExamRecordContract.ExamRecordView view){
        this.view = view;
    }

    @Override
    public void getExamRecordList(int mode) {
        view.showLoading();
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        // The timestamp is read per call, so two requests made a moment apart produce different
        // req strings.
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        params.putInt("ZuoTiMoShi", mode);
        // Every value must be put before this line, because anything added afterwards is not part
        // of the req string that is sent.
        String sign = params.buildReq(params);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchAllPaperRecord("Android.WangXiao.GetExamRecordList", "2", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYAllPaperRecord>() {


                    @Override
                    public void onFailure(String str) {
                        view.hideLoading();
                        // Transport failures go to a toast, while the server's code "100" goes to
                        // showError below.
                        view.showToast(str);
                    }

                    @Override
                    public void onSuccess(ZYAllPaperRecord data) {
                        view.hideLoading();
                        // The checks run in order: code "100" shows an error, any other non-empty
                        // errMsg becomes a toast, and only a clean response with non-null
                        // resultData reaches showRecords. A response with no message and no data
                        // only hides the loading indicator.
                        if (data.geterrCode() != null && data.geterrCode().equals("100")) {
                            view.showError(data.geterrMsg());
                        } else if (data.geterrMsg() != null && !TextUtils.isEmpty(data.geterrMsg())) {
                            view.showToast(data.geterrMsg());
                        } else if (data.getResultData() != null) {
                            view.showRecords(data);
                        }
                    }

                }));
    }
}
