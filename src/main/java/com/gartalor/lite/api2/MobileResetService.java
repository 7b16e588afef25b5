/*
 * Sends a new mobile number and its code to change the user's bound mobile. The map with the user
 * fields, timestamp and AppId is encoded into one sign string and sent with the method name
 * through ApiService's fetchPasswordReset. ResponseObserver passes the reply to the callback.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYZhaoHuiPassword;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.MobileResetContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class MobileResetService implements MobileResetContract.MobileResetApi {


    @Override
    public void updateMobile(String mobile, String code, ResultCallback<ZYZhaoHuiPassword> NetworkObserver) {
        RequestParams map = new RequestParams();
        map.putString("UserAuthKey", AppSettings.getUserAuthKey());
        map.putString("UserTableId", AppSettings.getUserTableId());
        map.putString("UserGroupId", AppSettings.getUserGroupId());
        map.putString("Mobile", mobile);
        map.putString("Code", code);
        map.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        map.putInt("AppId", 79);
        // Every field, Mobile and Code included, must be put before this line, because only the
        // encoded string is sent.
        String sign = map.encode(map);
        String method = "Android.Users.UpdateUserMobile";
        RetrofitClient.getRetrofit().create(ApiService.class).fetchPasswordReset(method, "1", sign)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
            .subscribe(new ResponseObserver(NetworkObserver));
    }
}
