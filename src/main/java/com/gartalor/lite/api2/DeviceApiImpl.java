/*
 * Lists and removes the devices tied to the stored user. Each request carries the auth key and
 * group id from AppSettings, AppId 79 and a timestamp, and goes through an ApiService method named
 * for another purpose. Requests run on a new thread, and results are delivered on the main thread
 * through ResponseObserver.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.LoginVerificationDeviceBeen;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.been.ZYZhaoHuiPassword;
import com.gartalor.lite.contract.VerifyContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import java.util.List;

public class DeviceApiImpl implements VerifyContract.DeviceApi {
    @Override
    public void removeUserDevice(String phone, String os,
                                 ResultCallback<ZYZhaoHuiPassword> callback) {
        RequestParams params = new RequestParams();
        params.put("DeviceId", os);
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("Mobile", phone);
        params.put("AppId", 79);
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        String json = params.encode(params);
        RetrofitClient
                .getRetrofit()
                .create(ApiService.class)
                .fetchPasswordCheck("Common.APP.RemoveUserDevice", "1", json)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe(new ResponseObserver<>(callback));
    }

    @Override
    public void getUserDeviceList(ResultCallback<ZYBaseHttpObjectBean<List<LoginVerificationDeviceBeen>>> callback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("AppId", 79);
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        String json = params.encode(params);
        RetrofitClient
                .getRetrofit()
                .create(ApiService.class)
                .fetchLoginVerificationDevices("Common.APP.GetUserDeviceList", "1", json)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe(new ResponseObserver<>(callback));
    }
}
