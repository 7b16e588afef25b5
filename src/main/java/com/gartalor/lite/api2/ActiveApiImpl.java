/*
 * Requests brand activity data for the signed-in user. It fills a RequestParams with the stored
 * auth key and group id, a fixed app id and the current time, signs it into one req string, and
 * sends it through the shared Retrofit client. The ZYActiveBeen result reaches the callback on the
 * Android main thread through a ResponseObserver.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYActiveBeen;
import com.gartalor.lite.contract.ActiveContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 内容：
 * 品牌活动
 */
public class ActiveApiImpl implements ActiveContract.ActiveApi{
    @Override
    public void fetchBrandActive(final ResultCallback<ZYActiveBeen> result) {

        //参数设置
        RequestParams parame = new RequestParams();
        parame.put("UserAuthKey", AppSettings.getUserAuthKey());
        parame.put("UserGroupId", AppSettings.getUserGroupId());
        parame.put("AppId", 79);
        // The timestamp is added before signing, so it is among the values sign receives and each
        // call carries a fresh millisecond value.
        parame.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        final String req = parame.sign(parame);
        // 3、网络请求
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchActive("Common.Active.BrandActive", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<ZYActiveBeen>(result));
    }
}
