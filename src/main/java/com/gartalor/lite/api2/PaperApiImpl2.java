/*
 * Wraps the server calls for exam papers: deleting and fetching one paper record, and listing exam
 * records, error exams and error classes. Each method fills RequestParams with the stored user
 * keys, a fixed AppId and its own arguments, then builds one req string. It sends that string with
 * a server method name and a version. The request runs on a new thread, and ResponseObserver hands
 * the typed result to the callback on the main thread. The two single-paper calls send neither
 * UserTableId nor TimeStamp, while the three list calls send both.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYAllPaperRecord;
import com.gartalor.lite.been.ZYCommonClassBean;
import com.gartalor.lite.been.ZYErrorPaper;
import com.gartalor.lite.been.ZYTExamPaper;
import com.gartalor.lite.been.ZYTExamPaperState;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.ExamPaperContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class PaperApiImpl2 implements ExamPaperContract.ExamPaperApi {
    @Override
    public void deleteExamPaper(String typeId, String paperId, String rId, ResultCallback<ZYTExamPaperState> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.putString("UserGroupId", AppSettings.getUserGroupId());
        requestParams.putInt("AppId", 79);

        // paperId, rId and typeId go through as the caller's strings, with no parsing or checks
        // here.
        requestParams.putString("PaperId", paperId);
        requestParams.putString("RId", rId);
        requestParams.putString("TypeId", typeId);

        String req = requestParams.buildReq(requestParams);
        RetrofitClient.getRetrofit().create(ApiService.class).fetchExamPaperState("Android.WangXiao.GetDeleteTExamPaper", "1", req)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).subscribe(new ResponseObserver<>(callback));
    }

    @Override
    public void getExamPaper(String paperId, String rId, ResultCallback<ZYTExamPaper> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.putString("UserGroupId", AppSettings.getUserGroupId());
        requestParams.putInt("AppId", 79);

        // The same PaperId and RId pair used by deleteExamPaper is sent here, without TypeId.
        requestParams.putString("PaperId", paperId);
        requestParams.putString("RId", rId);

        String req = requestParams.buildReq(requestParams);
        RetrofitClient.getRetrofit().create(ApiService.class).fetchTExamPaper("Android.WangXiao.GetTExamPaper", "1", req)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).subscribe(new ResponseObserver<>(callback));
    }

    @Override
    public void getExamRecordList(ResultCallback<ZYAllPaperRecord> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.putString("UserTableId", AppSettings.getUserTableId());
        requestParams.putString("UserGroupId", AppSettings.getUserGroupId());
        requestParams.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        requestParams.putInt("AppId", 79);

        String req = requestParams.buildReq(requestParams);
        // This call and getErrorExamList use version "2", while the other three calls in this
        // class use "1".
        RetrofitClient.getRetrofit().create(ApiService.class).fetchAllPaperRecord("Android.WangXiao.GetExamRecordList", "2", req)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).subscribe(new ResponseObserver<>(callback));
    }

    @Override
    public void getErrorExamList(ResultCallback<ZYErrorPaper> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.putString("UserTableId", AppSettings.getUserTableId());
        requestParams.putString("UserGroupId", AppSettings.getUserGroupId());
        requestParams.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        requestParams.putInt("AppId", 79);

        String req = requestParams.buildReq(requestParams);
        // No subject or paper filter is sent, so the request is scoped only by the user keys.
        RetrofitClient.getRetrofit().create(ApiService.class).fetchErrorPaper("Common.TiKu.GetErrorExamListNew", "2", req)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).subscribe(new ResponseObserver<>(callback));
    }

    @Override
    public void getErrorClassList(int subjectId, ResultCallback<ZYCommonClassBean> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.putString("UserTableId", AppSettings.getUserTableId());
        requestParams.putString("UserGroupId", AppSettings.getUserGroupId());
        requestParams.putInt("SubjectId", subjectId);
        requestParams.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        requestParams.putInt("AppId", 79);
        // The error flag is fixed at 1 and sent under the key IsError; subjectId is the only
        // caller input.
        requestParams.putInt("IsError", 1);

        String req = requestParams.buildReq(requestParams);
        // The server method matches the one ExamClassApiImpl.getClassList selects when isErrorList
        // is 1, but this call goes through fetchCommonClassInfo and sends no ExamId.
        RetrofitClient.getRetrofit().create(ApiService.class).fetchCommonClassInfo("Android.KaoYan.GetErrorList", "1", req)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).subscribe(new ResponseObserver<>(callback));
    }
}
