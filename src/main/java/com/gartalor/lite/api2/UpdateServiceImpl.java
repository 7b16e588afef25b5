/*
 * Asks the server for app update information. Unlike the other services it reads nothing from
 * AppSettings: it signs only the app id and a timestamp into req, and it passes just the method
 * name and req, with no version. The UpdateInfo result is delivered through the caller's callback
 * on the Android main thread.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.UpdateInfo;
import com.gartalor.lite.contract.UpdateContract2;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class UpdateServiceImpl implements UpdateContract2.UpdateService {
    @Override
    public void getUpdateInfo(ResultCallback<UpdateInfo> resultCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("AppId", 79);
        requestParams.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        String req = requestParams.sign(requestParams);
        RetrofitClient.getInstance()
                .create(ApiService.class)
                .fetchUpdateInfo("Common.app.AppUpdate", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<>(resultCallback));
    }
}
