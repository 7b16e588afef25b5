/*
 * Sends three account requests to the server: a user-id check, an SMS code send and a code
 * submission. Each method fills a fresh RequestParams, turns it into the req string with sign, and
 * passes req to an ApiService call along with a method name and the version "1". The call runs on
 * a new thread, and the wrapped ResultCallback is notified on the Android main thread. The class
 * has no fields, so calls share no state and may come in any order.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYZhaoHuiPassword;
import com.gartalor.lite.contract.PasswordVerifier;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class AccountApiImpl implements PasswordVerifier.AccountApi {

    /**
     * Sends only the stored auth key and group id, plus the current time in milliseconds as
     * TimeStamp. Because of that, the request depends on AppSettings having been filled before the
     * call.
     */
    @Override
    public void checkUserId(ResultCallback<ZYZhaoHuiPassword> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey",AppSettings.getUserAuthKey());
        requestParams.putString("UserGroupId",AppSettings.getUserGroupId());
        requestParams.putString("TimeStamp",String.valueOf(System.currentTimeMillis()));
        requestParams.putInt("AppId",79);
        // sign runs after the last put. req is an immutable String, so any field put on
        // requestParams after this line would not reach the request.
        String req = requestParams.sign(requestParams);
        // subscribeOn applies wherever it sits in the chain, so the request runs on a new thread
        // while observeOn moves the callback to the main thread. The method returns before any
        // result arrives.
        RetrofitClient.getRetrofit().create(ApiService.class).fetchPasswordVerify("Common.APP.CheckUserId","1",req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<>(callback));
    }

    /**
     * Sends only Mobile and Type. There are no user fields, AppId or TimeStamp. The same fetchPasswordReset call
     * also serves Android.Auth.Register.
     */
    @Override
    public void sendSmsCode(int type, String mobile, ResultCallback<ZYZhaoHuiPassword> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("Mobile",mobile);
        // type goes into req as an int with no range check here, so any value the caller passes is
        // sent unchanged.
        requestParams.putInt("Type",type);
        String req = requestParams.sign(requestParams);
        RetrofitClient.getRetrofit().create(ApiService.class).fetchPasswordReset("Android.Users.SendSMS","1",req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<>(callback));
    }

    /**
     * Goes to Common.APP.DeleteUserId through the same fetchPasswordVerify call as checkUserId. It carries Mobile
     * and Code alongside the user fields.
     */
    @Override
    public void verifyCode(String code, String mobile, ResultCallback<ZYZhaoHuiPassword> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey",AppSettings.getUserAuthKey());
        requestParams.putString("UserGroupId",AppSettings.getUserGroupId());
        requestParams.putString("Mobile",mobile);
        requestParams.putString("Code",code);
        // TimeStamp and AppId are added after Mobile and Code, but all six fields are in place
        // before sign is called below.
        requestParams.putString("TimeStamp",String.valueOf(System.currentTimeMillis()));
        requestParams.putInt("AppId",79);
        String req = requestParams.sign(requestParams);
        RetrofitClient.getRetrofit().create(ApiService.class).fetchPasswordVerify("Common.APP.DeleteUserId","1",req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<>(callback));
    }
}
