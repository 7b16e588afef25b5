package com.gartalor.lite.api2;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYZhuanLian;
import com.gartalor.lite.contract.TiKuListPresenter;
import com.gartalor.lite.http.RequestParams;
import com.gartalor.lite.http.ResponseObserver;
import com.gartalor.lite.http.RetrofitClient;

import e.b.e1.b_2;
import e.b.s0.d.a_2;

public class ExamTypeApiImpl implements TiKuListPresenter.ExamTypeApi {
    /**
     * Sends the stored SubjectId with the user fields, so the list follows AppSettings.O0(). Like
     * the XueGuanShi calls, it subscribes on b_2.d().
     */
    @Override
    public void loadExamTypeList(ResultCallback<ZYZhuanLian> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.d("UserAuthKey", AppSettings.l1());
        requestParams.d("UserTableId", AppSettings.p1());
        requestParams.d("UserGroupId", AppSettings.m1());
        requestParams.a("SubjectId", AppSettings.O0());
        requestParams.d("TimeStamp",String.valueOf(System.currentTimeMillis()));
        requestParams.a("AppId",79);
        String req = requestParams.h(requestParams);
        RetrofitClient.b().create(ApiService.class).F1("Android.WangXiaoV2.GetExamTypeList", "1",req)
                .observeOn(a_2.b())
                .subscribeOn(b_2.d())
                .subscribe(new ResponseObserver<ZYZhuanLian>(callback));
    }
}
