/*
 * Loads the two home-screen feeds: the live list and the app banner. Each method builds a
 * RequestParams, signs it into req, and calls an ApiService method with a method name and version
 * "1". Work runs on a new thread, and results reach the ResultCallback on the Android main thread.
 * The methods share no state and can be called in either order.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYAppNews;
import com.gartalor.lite.been.ZYShouYeZhiBo;
import com.gartalor.lite.contract.HomeContract.HomeApi;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class HomeApiImpl implements HomeApi {
    /**
     * Loads the home live list for the subject stored in AppSettings.getSelectGanxinquId(), so the list changes
     * when that stored subject changes.
     */
    @Override
    public void loadHomeLive(ResultCallback<ZYShouYeZhiBo> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.putString("UserTableId", AppSettings.getUserTableId());
        requestParams.putString("UserGroupId", AppSettings.getUserGroupId());
        requestParams.putInt("SubjectId", AppSettings.getSelectGanxinquId());
        requestParams.putString("TimeStamp",String.valueOf(System.currentTimeMillis()));
        requestParams.putInt("AppId",79);
        String req = requestParams.sign(requestParams);
        RetrofitClient.getRetrofit().create(ApiService.class).fetchShouYeZhiBo
                ("Android.WangXiao.GetShouYeZhiBo", "1",req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<ZYShouYeZhiBo>(callback));
    }

    /**
     * The banner request carries no user fields, only AppId and a millisecond TimeStamp. Because
     * of that, it can be sent before AppSettings holds any login data.
     */
    @Override
    public void loadAppBanner(ResultCallback<ZYAppNews> callback) {
        RequestParams requestParams = new RequestParams();
        // AppId is put before TimeStamp here, the reverse of the other calls. Both are in place
        // before sign runs on the next line.
        requestParams.putInt("AppId",79);
        requestParams.putString("TimeStamp",String.valueOf(System.currentTimeMillis()));
        String req = requestParams.sign(requestParams);
        RetrofitClient.getRetrofit().create(ApiService.class).fetchAppNews("Android.WangXiao.GetAppBanner", "1",req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<ZYAppNews>(callback));
    }
}
