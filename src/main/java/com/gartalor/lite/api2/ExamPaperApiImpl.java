/*
 * Deletes an exam paper record or a single error record for the stored user. Each request sends
 * the auth key and group id, AppId 79 and the given ids, without a timestamp. Requests run on a
 * new thread, and callbacks run on the main thread.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYCommonBean;
import com.gartalor.lite.been.ZYTExamPaperState;
import com.gartalor.lite.contract.ImageUploadContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class ExamPaperApiImpl implements ImageUploadContract.ErrorPaperModel {
    @Override
    public void deleteExamPaper(String paperId, String rid, String sbjId, final ResultCallback<ZYTExamPaperState> callback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey",AppSettings.getUserAuthKey());
        params.put("UserGroupId",AppSettings.getUserGroupId());
        params.put("AppId",79);
        params.put("PaperId",paperId);
        params.put("RId",rid);
        params.put("SbjId",sbjId);
        String json = params.encode(params);
        RetrofitClient
                .getRetrofit()
                .create(ApiService.class)
                .fetchExamPaperState("Android.WangXiao.GetDeleteTExamPaper", "1", json)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe(new ResponseObserver<>(callback));
    }

    @Override
    public void deleteErrorRecord(String rid, String sbjId, final ResultCallback<ZYCommonBean> callback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey",AppSettings.getUserAuthKey());
        params.put("UserGroupId",AppSettings.getUserGroupId());
        params.put("AppId",79);
        params.put("RId",rid);
        params.put("SbjId",sbjId);
        String json = params.encode(params);
        RetrofitClient
                .getRetrofit()
                .create(ApiService.class)
                .deleteOneErrorRecord("Common.TiKu.DeleteOneErrorRecord", "1", json)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe(new ResponseObserver<>(callback));
    }
}
