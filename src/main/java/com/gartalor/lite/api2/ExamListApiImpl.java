/*
 * Fetches one page of exam papers for the subject stored in AppSettings, using a fixed page size.
 * The request runs on a new thread, and the result is delivered on the main thread through
 * ResponseObserver.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYTiKuExam;
import com.gartalor.lite.contract.ExamListContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class ExamListApiImpl implements ExamListContract.ExamListApi {
    @Override
    public void getExamPaperList(int pageIndex, int type, final ResultCallback<ZYTiKuExam> callback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("PageIndex", pageIndex);
        // The page size is fixed at 10 and sent as the String "10", while pageIndex and type go
        // out as ints.
        params.put("PageSize", "10");
        params.put("SubjectId", AppSettings.getSubjectId());
        params.put("Type", type);
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 79);
        String json = params.encode(params);
        RetrofitClient
                .getRetrofit()
                .create(ApiService.class)
                .fetchTiKuExam("Android.WangXiao.GetShouYeExamPaperList", "1", json)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe(new ResponseObserver<>(callback));
    }
}
