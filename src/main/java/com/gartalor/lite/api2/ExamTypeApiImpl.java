/*
 * Fetches the exam type list for the question-bank screen. A single method signs the user fields,
 * stored subject, time and AppId into req. It sends req to Android.WangXiaoV2.GetExamTypeList and
 * delivers the ZYZhuanLian reply to the callback on the Android main thread.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYZhuanLian;
import com.gartalor.lite.contract.TiKuListPresenter;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ExamTypeApiImpl implements TiKuListPresenter.ExamTypeApi {
    /**
     * Sends the stored SubjectId with the user fields, so the list follows AppSettings.getSelectGanxinquId(). Like
     * the XueGuanShi calls, it subscribes on Schedulers.io().
     */
    @Override
    public void loadExamTypeList(ResultCallback<ZYZhuanLian> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.putString("UserTableId", AppSettings.getUserTableId());
        requestParams.putString("UserGroupId", AppSettings.getUserGroupId());
        requestParams.putInt("SubjectId", AppSettings.getSelectGanxinquId());
        requestParams.putString("TimeStamp",String.valueOf(System.currentTimeMillis()));
        requestParams.putInt("AppId",79);
        String req = requestParams.sign(requestParams);
        // Schedulers.io() reuses cached worker threads for this blocking call instead of creating
        // a new thread for each request.
        RetrofitClient.getRetrofit().create(ApiService.class).fetchZhuanLian("Android.WangXiaoV2.GetExamTypeList", "1",req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver<ZYZhuanLian>(callback));
    }
}
