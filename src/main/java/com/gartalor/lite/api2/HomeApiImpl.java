package com.gartalor.lite.api2;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYAppNews;
import com.gartalor.lite.been.ZYShouYeZhiBo;
import com.gartalor.lite.contract.HomeContract.HomeApi;
import com.gartalor.lite.http.RequestParams;
import com.gartalor.lite.http.ResponseObserver;
import com.gartalor.lite.http.RetrofitClient;

import e.b.e1.b_2;
import e.b.s0.d.a_2;

/**
 * Each call builds a fresh RequestParams and sends it as req with version "1". AppId is fixed at
 * 79.
 */
public class HomeApiImpl implements HomeApi {
    /**
     * Loads the home live list for the subject stored in AppSettings.O0(), so the list changes
     * when that stored subject changes.
     */
    @Override
    public void loadHomeLive(ResultCallback<ZYShouYeZhiBo> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.d("UserAuthKey", AppSettings.l1());
        requestParams.d("UserTableId", AppSettings.p1());
        requestParams.d("UserGroupId", AppSettings.m1());
        requestParams.a("SubjectId", AppSettings.O0());
        requestParams.d("TimeStamp",String.valueOf(System.currentTimeMillis()));
        requestParams.a("AppId",79);
        String req = requestParams.h(requestParams);
        // subscribeOn sets where the request runs and observeOn where the result is delivered. The
        // callback gets the result through ResponseObserver.
        RetrofitClient.b().create(ApiService.class).n1
                ("Android.WangXiao.GetShouYeZhiBo", "1",req)
                .observeOn(a_2.b())
                .subscribeOn(b_2.e())
                .subscribe(new ResponseObserver<ZYShouYeZhiBo>(callback));
    }

    /**
     * The banner request carries no user fields, only AppId and a TimeStamp.
     */
    @Override
    public void loadAppBanner(ResultCallback<ZYAppNews> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.a("AppId",79);
        requestParams.d("TimeStamp",String.valueOf(System.currentTimeMillis()));
        String req = requestParams.h(requestParams);
        RetrofitClient.b().create(ApiService.class).D0("Android.WangXiao.GetAppBanner", "1",req)
                .observeOn(a_2.b())
                .subscribeOn(b_2.e())
                .subscribe(new ResponseObserver<ZYAppNews>(callback));
    }
}
