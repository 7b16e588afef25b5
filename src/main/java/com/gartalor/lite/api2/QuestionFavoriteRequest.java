/*
 * Adds a question to, or removes it from, the user's ShouCang list. Both calls put the stored user
 * fields, a millisecond TimeStamp and AppId 79 into a new RequestParams, send the folded req
 * string with version "1" through fetchShouCan, and deliver the ZYShouCan reply on the Android
 * main thread after running on a new thread. Adding is keyed by the question and its FenLei,
 * removing by the id of the saved entry.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYShouCan;
import com.gartalor.lite.contract.CourseLearntListener;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class QuestionFavoriteRequest implements CourseLearntListener.QuestionFavoriteApi {
    @Override
    public void addFavorite(int questionId, int classId, int fenLei, final ResultCallback<ZYShouCan> resultCallback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putInt("RelationId", questionId);
        params.putInt("FenLei", fenLei);
        // the same id is sent both as class and as paper
        params.putInt("ClassId", classId);
        params.putInt("PaperId", classId);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchShouCan("Android.WangXiao.ShiTiShouCang", "1", params.buildReq(params))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe(new ResponseObserver<>(resultCallback));
    }

    /**
     * sid is the id of an existing saved entry, sent as ShouCangId; no question or class id is
     * needed to remove it.
     */
    @Override
    public void deleteFavorite(int sid, final ResultCallback<ZYShouCan> resultCallback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putInt("ShouCangId", sid);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchShouCan("Android.WangXiao.ShiTiShouCangDelete", "1", params.buildReq(params))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe(new ResponseObserver<>(resultCallback));
    }
}
