package com.gartalor.lite.api2;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.been.ZYLearningManagerDetailsBeen;
import com.gartalor.lite.contract.LearningRecordContract.LearningRecordApi;
import com.gartalor.lite.http.RequestParams;
import com.gartalor.lite.http.ResponseObserver;
import com.gartalor.lite.http.RetrofitClient;

import e.b.e1.b_2;
import e.b.s0.d.a_2;

public class LearningRecordApiImpl implements LearningRecordApi {
    /**
     * serviceType and recordId go into req unchanged, with no null check here. The call subscribes
     * on b_2.d(), like the XueGuanShi calls in LearningManagerApiImpl2.
     */
    @Override
    public void loadLearningRecordDetail(String serviceType, String recordId, ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerDetailsBeen>> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.d("UserAuthKey", AppSettings.l1());
        requestParams.d("UserTableId", AppSettings.p1());
        requestParams.d("UserGroupId", AppSettings.m1());
        requestParams.d("ServiceType",serviceType);
        requestParams.d("RecordId",recordId);
        requestParams.d("TimeStamp",String.valueOf(System.currentTimeMillis()));
        requestParams.a("AppId",79);
        String req = requestParams.h(requestParams);
        RetrofitClient.b().create(ApiService.class).W1("XueGuanShi.XueGuanShiV1.GetOneRecordInfo", "1",req)
                .observeOn(a_2.b())
                .subscribeOn(b_2.d())
                .subscribe(new ResponseObserver<>(callback));
    }
}
