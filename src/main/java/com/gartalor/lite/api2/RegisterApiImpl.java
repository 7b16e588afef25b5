package com.gartalor.lite.api2;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYZhaoHuiPassword;
import com.gartalor.lite.contract.RegisterContract;
import com.gartalor.lite.http.RequestParams;
import com.gartalor.lite.http.ResponseObserver;
import com.gartalor.lite.http.RetrofitClient;

import e.b.e1.b_2;
import e.b.s0.d.a_2;

public class RegisterApiImpl implements RegisterContract.RegisterApi {
    /**
     * The password argument fills XiaoYanMa and password1 fills Password, so callers must keep
     * that order. No user auth fields are sent. The call shares U0 with sendSmsCode.
     */
    @Override
    public void registerUser(String userName, String password, String password1, String classLike, int quDaoBao, String qdbName, ResultCallback<ZYZhaoHuiPassword> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.d("UserName",userName);
        requestParams.d("XiaoYanMa",password);
        requestParams.d("Password",password1);
        requestParams.d("LikeClass",classLike);
        requestParams.a("QuDaoBao",quDaoBao);
        requestParams.d("QuDaoBaoName",qdbName);
        requestParams.d("TimeStamp",String.valueOf(System.currentTimeMillis()));
        requestParams.a("AppId",79);
        String req = requestParams.h(requestParams);
        RetrofitClient.b().create(ApiService.class).U0("Android.Auth.Register","1",req)
                .observeOn(a_2.b())
                .subscribeOn(b_2.e())
                .subscribe(new ResponseObserver<>(callback));
    }
}
