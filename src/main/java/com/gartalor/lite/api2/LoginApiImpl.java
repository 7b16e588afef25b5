/*
 * Sends the account requests used around sign-in: password or SMS-code login, login verification,
 * and a request for an SMS code. login also gathers app version and device details into a map
 * whose text form is sent as Modal. Every method packs its values into RequestParams, turns them
 * into one req string and sends it with a server method name and version 1. The request runs on a
 * new thread, and ResponseObserver hands the result to the callback on the main thread.
 */
package com.gartalor.lite.api2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYLogin;
import com.gartalor.lite.been.ZYZhaoHuiPassword;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.LoginContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class LoginApiImpl implements LoginContract.AccountRepository {

    @Override
    public void login(Context context, int loginType, String userName, String password, String phone, ResultCallback<ZYLogin> callback) {

        Map<String, String> addInfoMap = new HashMap<>();

        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        // If the package lookup fails, the error is only printed and packageInfo stays null, so
        // the version, MODEL, SDK_INT and PRODUCT entries below are left out while login still
        // proceeds.
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (packageInfo != null) {
            addInfoMap.put("versionName", packageInfo.versionName);
            addInfoMap.put("versionCode", packageInfo.versionCode + "");
            addInfoMap.put("MODEL", Build.MODEL + "");
            addInfoMap.put("SDK_INT", Build.VERSION.SDK_INT + "");
            addInfoMap.put("PRODUCT", Build.PRODUCT + "");
        }

        // Device manufacturer and fingerprint are read from Build by reflection
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                if(field.getName().equals("MANUFACTURER") || field.getName().equals("FINGERPRINT")) {
                    // Only the two named fields are copied; a failure on any field, such as a null
                    // value whose toString throws, is swallowed and that entry is simply left out.
                    addInfoMap.put(field.getName(), field.get(null).toString());
                }
            } catch (Exception e) {
            }
        }

        RequestParams requestParams = new RequestParams();
        // loginType 1 sends userName and password as UserName and Password; 2 reuses the same two
        // arguments as Mobile and Code; any other value sends no credentials at all.
        if(loginType == 1) {
            requestParams.putString("UserName", userName);
            requestParams.putString("Password", password);
        } else if(loginType == 2) {
            requestParams.putString("Mobile", userName);
            requestParams.putString("Code", password);
        }
        // Modal is the HashMap's toString form, such as {versionName=..., MODEL=...}, and its
        // entry order is not fixed.
        requestParams.putString("Modal", addInfoMap.toString());
        // The phone argument is sent under Address, not Mobile.
        requestParams.putString("Address", phone);
        requestParams.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        requestParams.putInt("AppId", 79);
        String req = requestParams.buildReq(requestParams);
        RetrofitClient.getRetrofit().create(ApiService.class).fetchLogin("Android.WangXiaoV2.Login","1", req)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).subscribe(new ResponseObserver<>(callback));
    }

    @Override
    public void verifyLogin(String phone, String YZM, String regSign, ResultCallback<ZYZhaoHuiPassword> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("Address", phone);
        requestParams.putString("Mobile", YZM);
        requestParams.putString("Type", regSign);
        requestParams.putString("UserAuthKey", AppSettings.getUserAuthKey());
        // TextUtils.isEmpty is true for both null and an empty string, so a missing group id is
        // sent as "0" rather than left empty.
        requestParams.putString("UserGroupId", TextUtils.isEmpty(AppSettings.getUserGroupId()) ? "0" : AppSettings.getUserGroupId());
        requestParams.putInt("AppId", 79);

        requestParams.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        String req = requestParams.buildReq(requestParams);

        RetrofitClient.getRetrofit().create(ApiService.class).fetchPasswordReset("Common.APP.App_Login_Verification","1", req)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).subscribe(new ResponseObserver<>(callback));
    }

    @Override
    public void sendSmsCode(String phone, ResultCallback<ZYZhaoHuiPassword> callback) {
        // Only Mobile and Type 3 are sent; no auth key, timestamp or AppId is added, so this
        // request reads nothing from the stored sign-in.
        RequestParams requestParams = new RequestParams();
        requestParams.putString("Mobile", phone);
        requestParams.putInt("Type", 3);

        String req = requestParams.buildReq(requestParams);

        RetrofitClient.getRetrofit().create(ApiService.class).fetchPasswordReset("Android.Users.SendSMS","1", req)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).subscribe(new ResponseObserver<>(callback));
    }
}
