/*
 * Requests the signed-in user's exam record list for one paper. The stored user keys, the paper
 * id, a millisecond timestamp and a fixed AppId are built into a req string and sent as
 * GetUserExamRecordList version 1. The request runs on a new thread, and the callback receives the
 * result on the main thread through ResponseObserver.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYKaoShiHistory;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.ExamHistoryContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class ExamHistoryApiImpl implements ExamHistoryContract.ExamHistoryApi {

    @Override
    public void getUserExamRecordList(int paperId, ResultCallback<ZYKaoShiHistory> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.putString("UserTableId", AppSettings.getUserTableId());
        requestParams.putString("UserGroupId", AppSettings.getUserGroupId());

        // paperId is sent as the integer given, with no range check here.
        requestParams.putInt("PaperId", paperId);
        requestParams.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        requestParams.putInt("AppId", 79);
        String req = requestParams.buildReq(requestParams);

        RetrofitClient.getRetrofit().create(ApiService.class).fetchKaoShiHistory("Android.Product.GetUserExamRecordList","1", req)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe(new ResponseObserver<>(callback));
    }
}
