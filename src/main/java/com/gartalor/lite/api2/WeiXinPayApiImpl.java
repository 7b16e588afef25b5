/*
 * Fetches WeChat Pay parameters for the signed-in user. It signs the stored auth key, table id and
 * group id with the current time and app id into a req string, then calls the shared Retrofit
 * client; the ZYWeiXinPayParms result reaches the callback on the main thread.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYWeiXinPayParms;
import com.gartalor.lite.contract.WeiXinPayContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 内容：
 * 获取微信支付参数
 */
public class WeiXinPayApiImpl implements WeiXinPayContract.WeiXinPayApi{

    @Override
    public void fetchWeiXinPayParams(final ResultCallback<ZYWeiXinPayParms> result) {
        //  2、参数设置
        RequestParams parame = new RequestParams();
        parame.put("UserAuthKey", AppSettings.getUserAuthKey());
        parame.put("UserTableId", AppSettings.getUserTableId());
        parame.put("UserGroupId", AppSettings.getUserGroupId());
        parame.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        parame.put("AppId", 79);
        // Every field is put before this line so that sign, which receives the whole object, sees
        // all of them.
        String req = parame.sign(parame);
        // 3、网络请求
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchWeiXinPayParams("Android.Users.GetWeiXinParam", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<ZYWeiXinPayParms>(result));
    }
}
