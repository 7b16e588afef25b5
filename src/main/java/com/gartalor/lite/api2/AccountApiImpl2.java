/*
 * Sends account requests for an SMS code and for login. Each request's fields go into a
 * RequestParams, which is encoded to a string and passed with a method name and "1" to an
 * ApiService proxy from RetrofitClient. The request is subscribed on a new thread, and its result
 * reaches the ResultCallback through a ResponseObserver on the Android main thread. checkWeChat
 * sends nothing and never calls its callback.
 */
package com.gartalor.lite.api2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYCheckWeChat;
import com.gartalor.lite.been.ZYLogin;
import com.gartalor.lite.been.ZYZhaoHuiPassword;
import com.gartalor.lite.contract.LoginContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class AccountApiImpl2 implements LoginContract.AccountApi {
    @Override
    public void sendSmsCode(int codeType, String phone, ResultCallback<ZYZhaoHuiPassword> callback) {
        RequestParams params = new RequestParams();
        params.put("Mobile", phone);
        params.put("Type", codeType);
        String json = params.encode(params);
        // subscribeOn moves the network work onto a fresh thread, and observeOn then runs the
        // callback on the main thread, so it may touch views.
        RetrofitClient
                .getRetrofit()
                .create(ApiService.class)
                .fetchPasswordReset("Android.Users.SendSMS", "1", json)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe(new ResponseObserver<>(callback));
    }

    @Override
    public void checkWeChat(String openId, ResultCallback<ZYCheckWeChat> callback) {
        // Intentionally left empty.
    }

    @Override
    public void login(Context context, int loginType, String account, String password, String id, String name,
                      ResultCallback<ZYLogin> callback) {

        // The map is raw and every value put into it is a String. Only its toString form is sent,
        // as "Modal", so entry order follows HashMap iteration and is not fixed.
        Map map = new HashMap();
        PackageManager pm = context.getPackageManager();
        PackageInfo pi;
        // If the app's own package can't be found, pi stays null and the five version and build
        // entries are left out. MANUFACTURER and FINGERPRINT are still read by the loop below.
        try {
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            pi = null;
        }

        if (pi != null) {
            map.put("versionName", pi.versionName);
            map.put("versionCode", "" + pi.versionCode);
            map.put("MODEL", "" + Build.MODEL);
            map.put("SDK_INT", "" + Build.VERSION.SDK_INT);
            map.put("PRODUCT", "" + Build.PRODUCT);
        }

        // Reflection walks every declared field of Build but copies only the two named ones.
        // get(null) reads the static value. Any exception, including a null value failing
        // toString, is swallowed, so that entry is just missing from the map.
        Field[] fields = Build.class.getDeclaredFields();

        for (Field field : fields) {
            try {
                field.setAccessible(true);
                if (field.getName().equals("MANUFACTURER") || field.getName().equals("FINGERPRINT")) {
                    map.put(field.getName(), field.get(null).toString());
                }
            } catch (Exception e) {
            }
        }

        RequestParams params = new RequestParams();
        // A loginType of 1 sends a user name and password, and 2 sends a mobile number with a code
        // held in the password argument. Any other value sends no credentials, but the device
        // fields are still sent.
        if (loginType == 1) {
            params.put("UserName", account);
            params.put("Password", password);
        } else if (loginType == 2) {
            params.put("Mobile", account);
            params.put("Code", password);
        }
        params.put("DeviceId", id);
        params.put("DeviceName", name);
        // The map is sent in its toString form, for example "{MODEL=x, SDK_INT=30}", not as a
        // nested object.
        params.put("Modal", map.toString());
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 79);

        String json = params.encode(params);
        RetrofitClient
                .getRetrofit()
                .create(ApiService.class)
                .fetchLogin("Android.WangXiaoV2.Login", "1", json)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe(new ResponseObserver<>(callback));
    }
}
