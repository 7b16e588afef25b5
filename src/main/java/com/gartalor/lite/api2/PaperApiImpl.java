/*
 * Works with exam papers and the error lists built from them. Each method puts the stored user
 * identity from AppSettings and AppId 79 with the caller's ids, encodes them and calls a separate
 * ApiService method. Every request is subscribed on a new thread, and the ResultCallback is
 * invoked on the main thread through ResponseObserver. Only the list and record-deletion calls add
 * a timestamp, and only deleteErrorRecord passes "2" instead of "1" as the second argument.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYErrorPaperDetail;
import com.gartalor.lite.been.ZYTExamPaper;
import com.gartalor.lite.been.ZYTExamPaperState;
import com.gartalor.lite.contract.ErrorPaperContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class PaperApiImpl implements ErrorPaperContract.PaperApi {
    @Override
    public void deleteExamPaper(String typeId, String paperId, String rId, final ResultCallback<ZYTExamPaperState> callback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("AppId", 79);
        params.put("PaperId", paperId);
        params.put("RId", rId);
        params.put("TypeId", typeId);
        // The fixed "1" is sent by both paper methods here, so callers can't choose another value
        // through this class.
        params.put("CuoTiTypeId", "1");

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
    public void getExamPaper(String paperId, String rId, final ResultCallback<ZYTExamPaper> callback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("AppId", 79);
        params.put("PaperId", paperId);
        params.put("RId", rId);
        params.put("CuoTiTypeId", "1");
        String json = params.encode(params);
        RetrofitClient
                .getRetrofit()
                .create(ApiService.class)
                .fetchTExamPaper("Android.WangXiao.GetTExamPaper", "1", json)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe(new ResponseObserver<>(callback));
    }

    @Override
    public void getErrorPaperList(int pageIndex, int pageSize, int subjectId, int paperType, final ResultCallback<ZYErrorPaperDetail> callback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("SubjectId", subjectId);
        params.put("PaperType", paperType);
        params.put("PageIndex", pageIndex);
        params.put("PageSize", pageSize);
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 79);
        String json = params.encode(params);
        RetrofitClient
                .getRetrofit()
                .create(ApiService.class)
                .fetchErrorPaperDetail("Common.TiKu.GetTExamPaperErrorListNew", "1", json)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe(new ResponseObserver<>(callback));
    }

    @Override
    public void deleteErrorRecord(int rId, String rIdList, final ResultCallback<ZYErrorPaperDetail> callback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("RId", rId);
        params.put("RIdList", rIdList);
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 79);
        String json = params.encode(params);
        RetrofitClient
                .getRetrofit()
                .create(ApiService.class)
                .postErrorPaperDetail("Android.Product.DeleteErrorRecord", "2", json)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe(new ResponseObserver<>(callback));
    }
}
