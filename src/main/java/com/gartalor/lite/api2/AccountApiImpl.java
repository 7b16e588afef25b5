package com.gartalor.lite.api2;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYZhaoHuiPassword;
import com.gartalor.lite.contract.PasswordVerifier;
import com.gartalor.lite.http.RequestParams;
import com.gartalor.lite.http.ResponseObserver;
import com.gartalor.lite.http.RetrofitClient;

import e.b.e1.b_2;
import e.b.s0.d.a_2;

public class AccountApiImpl implements PasswordVerifier.AccountApi {

    /**
     * Sends the auth key and group id but no UserTableId.
     */
    @Override
    public void checkUserId(ResultCallback<ZYZhaoHuiPassword> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.d("UserAuthKey",AppSettings.l1());
        requestParams.d("UserGroupId",AppSettings.m1());
        requestParams.d("TimeStamp",String.valueOf(System.currentTimeMillis()));
        requestParams.a("AppId",79);
        String req = requestParams.h(requestParams);
        RetrofitClient.b().create(ApiService.class).e2("Common.APP.CheckUserId","1",req)
                .observeOn(a_2.b())
                .subscribeOn(b_2.e())
                .subscribe(new ResponseObserver<>(callback));
    }

    /**
     * Sends only Mobile and Type. There are no user fields, AppId or TimeStamp. The same U0 call
     * also serves Android.Auth.Register.
     */
    @Override
    public void sendSmsCode(int type, String mobile, ResultCallback<ZYZhaoHuiPassword> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.d("Mobile",mobile);
        requestParams.a("Type",type);
        String req = requestParams.h(requestParams);
        RetrofitClient.b().create(ApiService.class).U0("Android.Users.SendSMS","1",req)
                .observeOn(a_2.b())
                .subscribeOn(b_2.e())
                .subscribe(new ResponseObserver<>(callback));
    }

    /**
     * Goes to Common.APP.DeleteUserId through the same e2 call as checkUserId. It carries Mobile
     * and Code alongside the user fields.
     */
    @Override
    public void verifyCode(String code, String mobile, ResultCallback<ZYZhaoHuiPassword> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.d("UserAuthKey",AppSettings.l1());
        requestParams.d("UserGroupId",AppSettings.m1());
        requestParams.d("Mobile",mobile);
        requestParams.d("Code",code);
        requestParams.d("TimeStamp",String.valueOf(System.currentTimeMillis()));
        requestParams.a("AppId",79);
        String req = requestParams.h(requestParams);
        RetrofitClient.b().create(ApiService.class).e2("Common.APP.DeleteUserId","1",req)
                .observeOn(a_2.b())
                .subscribeOn(b_2.e())
                .subscribe(new ResponseObserver<>(callback));
    }
}
