/*
 * Sends the learning-manager requests: deleting and applying for a service appointment, and
 * loading authorization info, banners and appointment times. Each method puts the stored auth key,
 * table id and group id into a fresh RequestParams, adds its own fields, a millisecond TimeStamp
 * and AppId, then signs the result into req. Each reply goes back through a ResponseObserver to
 * the caller's ResultCallback on the Android main thread. The class has no fields, so the calls
 * are independent of each other.
 */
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
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * Every call goes to an XueGuanShi.XueGuanShiV1 method and subscribes on Schedulers.io(). The home,
 * notice, question and account classes use Schedulers.newThread().
 */
public class LearningManagerApiImpl2 implements LearningManagerApi {
    /**
     * appointmentId goes into req unchanged as AppointmentId. The reply shares the
     * ZYLearningManagerApplyServiceBeen wrapper with applyService.
     */
    @Override
    public void deleteApplyService(String appointmentId, ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.putString("UserTableId", AppSettings.getUserTableId());
        requestParams.putString("UserGroupId", AppSettings.getUserGroupId());
        requestParams.putString("AppointmentId",appointmentId);
        requestParams.putString("TimeStamp",String.valueOf(System.currentTimeMillis()));
        requestParams.putInt("AppId",79);
        String req = requestParams.sign(requestParams);
        // observeOn comes before subscribeOn, but the request still runs on an io thread and the
        // callback on the main thread.
        RetrofitClient.getRetrofit().create(ApiService.class).fetchLearningManagerApplyStatus("XueGuanShi.XueGuanShiV1.DeleteApplyService", "1",req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>>(callback));
    }

    /**
     * Unlike the other methods here, the reply type is a plain ZYLearningManagerAuthBeen, not a
     * ZYBaseHttpObjectBean wrapper.
     */
    @Override
    public void loadAuthorizationInfo(ResultCallback<ZYLearningManagerAuthBeen> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.putString("UserTableId", AppSettings.getUserTableId());
        requestParams.putString("UserGroupId", AppSettings.getUserGroupId());
        requestParams.putString("TimeStamp",String.valueOf(System.currentTimeMillis()));
        requestParams.putInt("AppId",79);
        String req = requestParams.sign(requestParams);
        RetrofitClient.getRetrofit().create(ApiService.class).fetchLearningManagerAuth("XueGuanShi.XueGuanShiV1.GetAuthorizationInfo", "1",req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver(callback));
    }

    /**
     * Calls XueGuanShi.XueGuanShiV1.GetData, and the reply is read as a wrapped list of banner
     * entries.
     */
    @Override
    public void loadBannerList(ResultCallback<ZYBaseHttpObjectBean<List<ZYLearningManagerBannerBeen>>> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.putString("UserTableId", AppSettings.getUserTableId());
        requestParams.putString("UserGroupId", AppSettings.getUserGroupId());
        requestParams.putString("TimeStamp",String.valueOf(System.currentTimeMillis()));
        requestParams.putInt("AppId",79);
        String req = requestParams.sign(requestParams);
        RetrofitClient.getRetrofit().create(ApiService.class).fetchLearningManagerBanners("XueGuanShi.XueGuanShiV1.GetData", "1",req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver<ZYBaseHttpObjectBean<List<ZYLearningManagerBannerBeen>>>(callback));
    }

    /**
     * Sends only the user fields, TimeStamp and AppId. Any choice of day or period is left to the
     * server.
     */
    @Override
    public void loadAppointmentTime(ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerTimeBeen>> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.putString("UserTableId", AppSettings.getUserTableId());
        requestParams.putString("UserGroupId", AppSettings.getUserGroupId());
        requestParams.putString("TimeStamp",String.valueOf(System.currentTimeMillis()));
        requestParams.putInt("AppId",79);
        String req = requestParams.sign(requestParams);
        RetrofitClient.getRetrofit().create(ApiService.class).fetchLearningManagerTime("XueGuanShi.XueGuanShiV1.GetAppointmentTime", "1",req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver<ZYBaseHttpObjectBean<ZYLearningManagerTimeBeen>>(callback));
    }

    /**
     * All three arguments are Strings, type included, and each goes into req as-is with no parsing
     * or null check here.
     */
    @Override
    public void applyService(String periodTime, String xgsUserId, String type, ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.putString("UserTableId", AppSettings.getUserTableId());
        requestParams.putString("UserGroupId", AppSettings.getUserGroupId());
        // Field order is PeriodTime, then XgsUserId, then Type. All three, along with TimeStamp
        // and AppId, are put before sign is called.
        requestParams.putString("PeriodTime",periodTime);
        requestParams.putString("XgsUserId",xgsUserId);
        requestParams.putString("Type",type);
        requestParams.putString("TimeStamp",String.valueOf(System.currentTimeMillis()));
        requestParams.putInt("AppId",79);
        String req = requestParams.sign(requestParams);
        RetrofitClient.getRetrofit().create(ApiService.class).fetchLearningManagerApplyInfo("XueGuanShi.XueGuanShiV1.ApplyService", "1",req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>>(callback));
    }
}
