/*
 * Sends one request that checks a device by its name, id and mobile number. It can run without a
 * stored user: no auth key is sent, and an empty group id falls back to "0". The request runs on a
 * new thread, and the callback runs on the main thread.
 */
package com.gartalor.lite.api2;

import android.text.TextUtils;

import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.LoginVerificationDeviceBeen;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.contract.AgreementContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import java.util.List;

public class DeviceCheckApiImpl implements AgreementContract.DeviceCheckApi {
    @Override
    public void checkUserDevice(String deviceName, String os, String phone,
                                ResultCallback<ZYBaseHttpObjectBean<List<LoginVerificationDeviceBeen>>> callback) {
        RequestParams params = new RequestParams();
        params.put("DeviceName", deviceName);
        params.put("DeviceId",os);
        params.put("Mobile",phone);
        // TextUtils.isEmpty is true for both null and "", so either stored value is replaced by
        // "0". Any other value is sent unchanged.
        params.put("UserGroupId", TextUtils.isEmpty(AppSettings.getUserGroupId()) ? "0" : AppSettings.getUserGroupId());
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 79);
        String json = params.encode(params);
        RetrofitClient
                .getRetrofit()
                .create(ApiService.class)
                .fetchLoginVerificationDeviceList("Common.APP.CheckUserDevice","1", json)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe(new ResponseObserver<>(callback));
    }
}
