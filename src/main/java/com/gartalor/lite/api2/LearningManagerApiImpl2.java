package com.gartalor.lite.api2;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.been.ZYLearningManagerApplyServiceBeen;
import com.gartalor.lite.been.ZYLearningManagerAuthBeen;
import com.gartalor.lite.been.ZYLearningManagerBannerBeen;
import com.gartalor.lite.been.ZYLearningManagerTimeBeen;
import com.gartalor.lite.contract.LearningManagerContract.LearningManagerApi;
import com.gartalor.lite.http.RequestParams;
import com.gartalor.lite.http.ResponseObserver;
import com.gartalor.lite.http.RetrofitClient;

import e.b.e1.b_2;
import e.b.s0.d.a_2;

import java.util.List;

/**
 * Every call goes to an XueGuanShi.XueGuanShiV1 method and subscribes on b_2.d(). The home,
 * notice, question and account classes use b_2.e().
 */
public class LearningManagerApiImpl2 implements LearningManagerApi {
    /**
     * appointmentId is sent as a string exactly as passed. No null or empty check is made here.
     */
    @Override
    public void deleteApplyService(String appointmentId, ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.d("UserAuthKey", AppSettings.l1());
        requestParams.d("UserTableId", AppSettings.p1());
        requestParams.d("UserGroupId", AppSettings.m1());
        requestParams.d("AppointmentId",appointmentId);
        // TimeStamp is read per call, in milliseconds, so two builds of the same request give
        // different req values.
        requestParams.d("TimeStamp",String.valueOf(System.currentTimeMillis()));
        requestParams.a("AppId",79);
        String req = requestParams.h(requestParams);
        RetrofitClient.b().create(ApiService.class).o("XueGuanShi.XueGuanShiV1.DeleteApplyService", "1",req)
                .observeOn(a_2.b())
                .subscribeOn(b_2.d())
                .subscribe(new ResponseObserver<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>>(callback));
    }

    @Override
    public void loadAuthorizationInfo(ResultCallback<ZYLearningManagerAuthBeen> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.d("UserAuthKey", AppSettings.l1());
        requestParams.d("UserTableId", AppSettings.p1());
        requestParams.d("UserGroupId", AppSettings.m1());
        requestParams.d("TimeStamp",String.valueOf(System.currentTimeMillis()));
        requestParams.a("AppId",79);
        String req = requestParams.h(requestParams);
        RetrofitClient.b().create(ApiService.class).I("XueGuanShi.XueGuanShiV1.GetAuthorizationInfo", "1",req)
                .observeOn(a_2.b())
                .subscribeOn(b_2.d())
                .subscribe(new ResponseObserver(callback));
    }

    /**
     * The reply is a ZYBaseHttpObjectBean holding a List of banner beans. The endpoint name is
     * GetData, not a banner-specific name.
     */
    @Override
    public void loadBannerList(ResultCallback<ZYBaseHttpObjectBean<List<ZYLearningManagerBannerBeen>>> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.d("UserAuthKey", AppSettings.l1());
        requestParams.d("UserTableId", AppSettings.p1());
        requestParams.d("UserGroupId", AppSettings.m1());
        requestParams.d("TimeStamp",String.valueOf(System.currentTimeMillis()));
        requestParams.a("AppId",79);
        String req = requestParams.h(requestParams);
        RetrofitClient.b().create(ApiService.class).P("XueGuanShi.XueGuanShiV1.GetData", "1",req)
                .observeOn(a_2.b())
                .subscribeOn(b_2.d())
                .subscribe(new ResponseObserver<ZYBaseHttpObjectBean<List<ZYLearningManagerBannerBeen>>>(callback));
    }

    /**
     * Needs only the user fields. The reply wraps a single ZYLearningManagerTimeBeen.
     */
    @Override
    public void loadAppointmentTime(ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerTimeBeen>> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.d("UserAuthKey", AppSettings.l1());
        requestParams.d("UserTableId", AppSettings.p1());
        requestParams.d("UserGroupId", AppSettings.m1());
        requestParams.d("TimeStamp",String.valueOf(System.currentTimeMillis()));
        requestParams.a("AppId",79);
        String req = requestParams.h(requestParams);
        RetrofitClient.b().create(ApiService.class).m0("XueGuanShi.XueGuanShiV1.GetAppointmentTime", "1",req)
                .observeOn(a_2.b())
                .subscribeOn(b_2.d())
                .subscribe(new ResponseObserver<ZYBaseHttpObjectBean<ZYLearningManagerTimeBeen>>(callback));
    }

    /**
     * periodTime, xgsUserId and type all go into req as strings in the order given. Nothing here
     * validates them. The reply type is the same one deleteApplyService uses.
     */
    @Override
    public void applyService(String periodTime, String xgsUserId, String type, ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.d("UserAuthKey", AppSettings.l1());
        requestParams.d("UserTableId", AppSettings.p1());
        requestParams.d("UserGroupId", AppSettings.m1());
        requestParams.d("PeriodTime",periodTime);
        requestParams.d("XgsUserId",xgsUserId);
        requestParams.d("Type",type);
        requestParams.d("TimeStamp",String.valueOf(System.currentTimeMillis()));
        requestParams.a("AppId",79);
        String req = requestParams.h(requestParams);
        RetrofitClient.b().create(ApiService.class).z0("XueGuanShi.XueGuanShiV1.ApplyService", "1",req)
                .observeOn(a_2.b())
                .subscribeOn(b_2.d())
                .subscribe(new ResponseObserver<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>>(callback));
    }
}
