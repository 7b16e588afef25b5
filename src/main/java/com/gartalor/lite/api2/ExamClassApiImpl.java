/*
 * Fetches exam and class lists for a subject for the signed-in user. Both methods fill
 * RequestParams with the stored user keys, the subject, the error-list flag, a millisecond
 * timestamp and a fixed AppId. They turn these into one req string and send it with a server
 * method name and version 1. The request runs on a new thread, and ResponseObserver hands the
 * result to the callback on the main thread.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYCommonClassBean;
import com.gartalor.lite.been.ZYCommonExamType;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.ExamClassContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class ExamClassApiImpl implements ExamClassContract.ExamClassApi {
    @Override
    public void getExamList(int subjectId, int isErrorList, ResultCallback<ZYCommonExamType> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.putString("UserTableId", AppSettings.getUserTableId());
        requestParams.putString("UserGroupId", AppSettings.getUserGroupId());
        requestParams.putInt("SubjectId", subjectId);
        requestParams.putInt("IsErrorList", isErrorList);
        requestParams.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        requestParams.putInt("AppId", 79);

        String req = requestParams.buildReq(requestParams);
        // The server method here is fixed; isErrorList only travels as a parameter, unlike
        // getClassList, where it also picks the method.
        RetrofitClient.getRetrofit().create(ApiService.class).fetchCommonExamType("Common.TiKu.GetExamListNew","1", req)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).subscribe(new ResponseObserver<>(callback));
    }

    @Override
    public void getClassList(int subjectId, int isErrorList, int examId, ResultCallback<ZYCommonClassBean> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.putString("UserTableId", AppSettings.getUserTableId());
        requestParams.putString("UserGroupId", AppSettings.getUserGroupId());
        requestParams.putInt("SubjectId", subjectId);
        requestParams.putInt("ExamId", examId);
        requestParams.putInt("IsErrorList", isErrorList);
        requestParams.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        requestParams.putInt("AppId", 79);

        String req = requestParams.buildReq(requestParams);
        // Only a value of exactly 1 selects the error list: isErrorList 1 calls GetErrorList,
        // while 0, 2 or any other value calls GetChooseClass; the flag is still sent as
        // IsErrorList in both cases.
        String method = isErrorList == 1? "Android.KaoYan.GetErrorList" : "Android.KaoYan.GetChooseClass";
        RetrofitClient.getRetrofit().create(ApiService.class).fetchCommonClassList(method,"1", req)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).subscribe(new ResponseObserver<>(callback));
    }
}
