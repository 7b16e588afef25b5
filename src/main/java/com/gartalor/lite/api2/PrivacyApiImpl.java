/*
 * Fetches the privacy policy content and records the user's agreement to it. Both calls sign a
 * group id, an auth key, the current time and the app id into a req string. Each then sends that
 * string with a method name, format "json" and version "1" through the shared Retrofit client, and
 * the result is delivered on the main thread.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYAgreePrivacyBean;
import com.gartalor.lite.been.ZYPrivacyPolicyBean;
import com.gartalor.lite.contract.PrivacyContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 内容：
 * 1、隐私政策内容
 * 2、同意隐私政策
 */
public class PrivacyApiImpl implements PrivacyContract.PrivacyApi {
    /**
     * The group id and auth key come from the arguments rather than AppSettings, so the caller
     * chooses which credentials are sent; null or empty values are passed to put as given.
     */
    @Override
    public void fetchPrivacyPolicy(String userGroupId, String userAuthKey,
                                   final ResultCallback<ZYPrivacyPolicyBean> result) {
        // 1、参数设置
        RequestParams parames = new RequestParams();
        parames.put("UserGroupId", userGroupId);
        parames.put("UserAuthKey", userAuthKey);
        parames.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        parames.put("AppId", 79);
        String req = parames.sign(parames);
        // 2、网络请求
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchPrivacyPolicy("Common.Users.GetIsAgreeApp", "json", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<ZYPrivacyPolicyBean>(result));
    }

    /**
     * Differs from fetchPrivacyPolicy only in method name, service call and result type.
     */
    @Override
    public void fetchAgreePrivacy(String userGroupId, String userAuthKey,final ResultCallback<ZYAgreePrivacyBean> result) {
        // 1、参数设置
        RequestParams parames = new RequestParams();
        parames.put("UserGroupId", userGroupId);
        parames.put("UserAuthKey", userAuthKey);
        parames.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        parames.put("AppId", 79);
        String req = parames.sign(parames);
        // 2、网络请求
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchAgreePrivacy("Common.Users.AgreementApp", "json", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<ZYAgreePrivacyBean>(result));
    }
}
