/*
 * Fetches the city list for the signed-in user. The stored auth key, table id and group id, a
 * millisecond timestamp and the app id are signed into one req string. The request is subscribed
 * on a fresh thread, and the parsed ZYGetCity result reaches the caller's callback on the Android
 * main thread through a ResponseObserver that wraps it.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYGetCity;
import com.gartalor.lite.contract.CityContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class CityServiceImpl implements CityContract.CityService {
    @Override
    public void getCityList(ResultCallback<ZYGetCity> resultCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.put("UserTableId", AppSettings.getUserTableId());
        requestParams.put("UserGroupId", AppSettings.getUserGroupId());
        requestParams.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        requestParams.put("AppId", 79);
        // sign runs after every put, so a parameter added below this line would not be part of
        // req; the clock is also read again for the fetchCity argument, so the two timestamps can
        // differ by a few milliseconds.
        String req = requestParams.sign(requestParams);
        //v4接口传时间戳
        RetrofitClient.getInstance()
                .create(ApiService.class)
                .fetchCity("JianZaoApi.JZSUserInfoV4.GetCityData", "4", String.valueOf(System.currentTimeMillis()),req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<>(resultCallback));
    }
}
