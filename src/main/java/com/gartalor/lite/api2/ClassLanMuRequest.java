/*
 * Fetches the LanMu data for a set of classes: the ids travel as one string, ClassIdList, with the
 * stored user fields, a TimeStamp and AppId 79, and the ZYClassIdLanMu reply is delivered on the
 * Android main thread.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYClassIdLanMu;
import com.gartalor.lite.contract.ClassLanMuContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class ClassLanMuRequest implements ClassLanMuContract.ClassColumnModel {
    /**
     * classIdList is forwarded as a single string, so the caller must already have joined the ids
     * in the form the server expects; no splitting or checks happen here, and each call subscribes
     * on a new thread.
     */
    @Override
    public void getClassIdLanMu(String classIdList, final ResultCallback<ZYClassIdLanMu> resultCallback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putString("ClassIdList", classIdList);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchClassIdLanMu("Android.WangXiao.GetClassIdLanMu", "1", params.buildReq(params))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe(new ResponseObserver<>(resultCallback));
    }
}
