/*
 * Requests the current user's voucher list using only the identity stored in AppSettings, a
 * timestamp and AppId 79. The result reaches the callback on the main thread after the request
 * runs on a new thread.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYDaiJinQuan;
import com.gartalor.lite.contract.DaiJinQuanContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class DaiJinQuanApiImpl implements DaiJinQuanContract.DaiJinQuanApi {
    @Override
    public void getDaiJinQuanList(ResultCallback<ZYDaiJinQuan> callback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 79);

        String json = params.encode(params);
        RetrofitClient
                .getRetrofit()
                .create(ApiService.class)
                .fetchDaiJinQuan("Android.Users.GetDaiJinQuanList", "1", json)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe(new ResponseObserver<>(callback));
    }
}
