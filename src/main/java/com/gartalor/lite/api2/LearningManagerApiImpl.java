/*
 * Sends three learning-manager service requests: cancelling an appointment, reading one service
 * record and submitting an evaluation. Each method signs the stored auth key, table id and group
 * id with its own fields, a millisecond timestamp and a fixed AppId into a single req string. It
 * then calls a different ApiService fetch method with the operation name and version "1". Work is
 * subscribed on the io scheduler, and results arrive on the Android main thread in a
 * ResponseObserver wrapping the callback, typed as ZYBaseHttpObjectBean around the specific bean.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.been.ZYLearningManagerApplyServiceBeen;
import com.gartalor.lite.been.ZYLearningManagerDetailsBeen;
import com.gartalor.lite.contract.LearningManagerService;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 学管师api实现类
 * */
public class LearningManagerApiImpl implements LearningManagerService.LearningManagerApi {

    /**
     * 取消服务申请
     * */
    @Override
    public void cancelServiceApply(String id, ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey",AppSettings.getUserAuthKey());
        params.putString("UserTableId",AppSettings.getUserTableId());
        params.putString("UserGroupId",AppSettings.getUserGroupId());
        // The id argument is the appointment to cancel and is sent as AppointmentId.
        params.putString("AppointmentId", id);
        params.putString("TimeStamp",String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId",79);
        String req = params.sign(params);
        // The cancel result is parsed as ZYLearningManagerApplyServiceBeen, the same bean the
        // evaluation call returns.
        RetrofitClient.getInstance()
                .create(ApiService.class)
                .fetchLearningManagerApplyStatus("XueGuanShi.XueGuanShiV1.CancelServiceApply","1",req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver<>(callback));
    }

    /**
     * 获取服务记录详情
     * */
    @Override
    public void getServiceRecordDetail(String serviceId, String id, ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerDetailsBeen>> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey",AppSettings.getUserAuthKey());
        params.putString("UserTableId",AppSettings.getUserTableId());
        params.putString("UserGroupId",AppSettings.getUserGroupId());
        // serviceId is sent as ServiceType, not as an id, and id is sent as RecordId, so swapping
        // the two arguments would look up a different record.
        params.putString("ServiceType", serviceId);
        params.putString("RecordId", id);
        params.putString("TimeStamp",String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId",79);
        String req = params.sign(params);
        RetrofitClient.getInstance()
                .create(ApiService.class)
                .fetchLearningManagerDetails("XueGuanShi.XueGuanShiV1.GetOneRecordInfo","1",req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver<>(callback));
    }

    /**
     * 提交服务评价
     * */
    @Override
    public void submitServiceEvaluation(String serviceId, String serviceAppointmentStar, String requirementsAppointmentStar,
                                        String satisfyStar, String remarks, ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey",AppSettings.getUserAuthKey());
        params.putString("UserTableId",AppSettings.getUserTableId());
        params.putString("UserGroupId",AppSettings.getUserGroupId());
        // The argument names do not match the keys: serviceId becomes AppointmentId,
        // serviceAppointmentStar becomes SatisfactionStar, requirementsAppointmentStar becomes
        // FinishState, satisfyStar becomes ServiceAttitude and remarks becomes Note.
        params.putString("AppointmentId",serviceId);
        params.putString("SatisfactionStar",serviceAppointmentStar);
        params.putString("FinishState",requirementsAppointmentStar);
        params.putString("ServiceAttitude",satisfyStar);
        params.putString("Note", remarks);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId",79);
        // All nine fields, including the remarks, are folded into req here, and the request
        // carries nothing else besides the operation name and version.
        String req = params.sign(params);
        RetrofitClient.getInstance()
                .create(ApiService.class)
                .fetchLearningManagerApplyService("XueGuanShi.XueGuanShiV1.ServiceValuation","1",req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver<>(callback));
    }
}
