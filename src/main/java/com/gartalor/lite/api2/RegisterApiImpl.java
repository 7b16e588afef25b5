/*
 * Registers a new account with a single request. It signs the user name, the two password
 * arguments, the liked class, the channel fields, a millisecond TimeStamp and AppId into req. It
 * sends req to Android.Auth.Register on a new thread, and the ZYZhaoHuiPassword reply reaches the
 * callback on the Android main thread.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYZhaoHuiPassword;
import com.gartalor.lite.contract.RegisterContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RegisterApiImpl implements RegisterContract.RegisterApi {
    /**
     * The password argument fills XiaoYanMa and password1 fills Password, so callers must keep
     * that order. No user auth fields are sent. The call shares fetchPasswordReset with sendSmsCode.
     */
    @Override
    public void registerUser(String userName, String password, String password1, String classLike, int quDaoBao, String qdbName, ResultCallback<ZYZhaoHuiPassword> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserName",userName);
        requestParams.putString("XiaoYanMa",password);
        requestParams.putString("Password",password1);
        requestParams.putString("LikeClass",classLike);
        requestParams.putInt("QuDaoBao",quDaoBao);
        requestParams.putString("QuDaoBaoName",qdbName);
        // TimeStamp is read once here, just before signing, so it records when the request was
        // built.
        requestParams.putString("TimeStamp",String.valueOf(System.currentTimeMillis()));
        requestParams.putInt("AppId",79);
        String req = requestParams.sign(requestParams);
        // The method returns as soon as the chain is subscribed, so callers get the outcome only
        // through the callback.
        RetrofitClient.getRetrofit().create(ApiService.class).fetchPasswordReset("Android.Auth.Register","1",req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<>(callback));
    }
}
