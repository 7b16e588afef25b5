/*
 * Reports an error in an exam question by sending the paper id and question id with AppId 79 and a
 * TimeStamp; the request carries only these four keys, and the ZYTiKuKaoShi reply arrives on the
 * Android main thread.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYTiKuKaoShi;
import com.gartalor.lite.contract.ExamErrorContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class ExamErrorReportRequest implements ExamErrorContract.ExamErrorApi {
    @Override
    public void uploadSubjectError(int paperId, int sbjId, final ResultCallback<ZYTiKuKaoShi> resultCallback) {
        RequestParams params = new RequestParams();
        params.putInt("PaperId", paperId);
        params.putInt("SbjId", sbjId);
        params.putInt("AppId", 79);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchTiKuKaoShi("Android.WangXiao.UpLoadTExamSubjectError", "1", params.buildReq(params))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe(new ResponseObserver<>(resultCallback));
    }
}
