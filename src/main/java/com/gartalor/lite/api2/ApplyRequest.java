/*
 * Wraps three calls: deleting an application by its appointment id, loading the directory list,
 * and sending an application with its question fields. Every call puts UserAuthKey, UserTableId
 * and UserGroupId from AppSettings, a millisecond TimeStamp and AppId 79 into a new RequestParams,
 * folds them into one req string, and sends that with a method name and version "1". Results reach
 * the given callback on the Android main thread through a ResponseObserver whose type argument is
 * written out to match the callback.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.been.ZYLearningManagerApplyServiceBeen;
import com.gartalor.lite.been.ZYLearningManagerDirectoryInfoBeen;
import com.gartalor.lite.contract.ApplyServiceContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import java.util.List;

/**
 * Has no fields; every method builds its own RequestParams, so calls never share parameter state.
 */
public class ApplyRequest implements ApplyServiceContract.ApplyApi {
    /**
     * The delete result comes back as a ZYBaseHttpObjectBean wrapping
     * ZYLearningManagerApplyServiceBeen, the same shape the update call returns, and runs on the
     * io scheduler.
     */
    @Override
    public void deleteApplyService(String appointmentId, final ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>> resultCallback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putString("AppointmentId", appointmentId);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchLearningManagerApplyStatus("XueGuanShi.XueGuanShiV1.DeleteApplyService", "1", params.buildReq(params))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new ResponseObserver<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>>(resultCallback));
    }

    /**
     * Takes no input beyond the callback; only the user fields, TimeStamp and AppId identify the
     * request, and the callback receives a wrapped list of directory entries.
     */
    @Override
    public void getDirectoryInfo(final ResultCallback<ZYBaseHttpObjectBean<List<ZYLearningManagerDirectoryInfoBeen>>> resultCallback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchLearningManagerDirectoryList("XueGuanShi.XueGuanShiV1.GetDirectoryInfo", "1", params.buildReq(params))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new ResponseObserver<ZYBaseHttpObjectBean<List<ZYLearningManagerDirectoryInfoBeen>>>(resultCallback));
    }

    /**
     * All seven string arguments are forwarded as-is under their own keys, so a null or empty
     * value reaches buildReq unchanged with no check here.
     */
    @Override
    public void updateApplyService(String questionType, String appointmentId, String examId, String subjectId, String questionDescribe, String questionImage, String type, final ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>> resultCallback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putString("QuestionType", questionType);
        params.putString("AppointmentId", appointmentId);
        params.putString("ExamId", examId);
        params.putString("SubjectId", subjectId);
        params.putString("QuestionDescribe", questionDescribe);
        params.putString("QuestionImage", questionImage);
        params.putString("Type", type);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .postLearningManagerApply("XueGuanShi.XueGuanShiV1.UpdateApplyService", "1", params.buildReq(params))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe(new ResponseObserver<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>>(resultCallback));
    }
}
