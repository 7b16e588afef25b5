/*
 * Sends the old password, the new password and its repeat to change the user's password. They go
 * into the map as OrginPwd, NewPwd and ConfirmPwd along with the user fields, timestamp and AppId.
 * The map is encoded into one sign string and sent through fetchPasswordReset with the method
 * name, and ResponseObserver passes the reply to the callback.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYZhaoHuiPassword;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.ChangePasswordContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class PasswordUpdateService implements ChangePasswordContract.ChangePasswordModel {

    @Override
    public void updatePassword(String oldPassword, String password, String rePassword, ResultCallback<ZYZhaoHuiPassword> NetworkObserver) {
        RequestParams map = new RequestParams();
        map.putString("UserAuthKey", AppSettings.getUserAuthKey());
        map.putString("UserTableId", AppSettings.getUserTableId());
        map.putString("UserGroupId", AppSettings.getUserGroupId());
        map.putString("OrginPwd", oldPassword);
        map.putString("NewPwd", password);
        // password and rePassword are not compared here; both are sent as given.
        map.putString("ConfirmPwd", rePassword);
        map.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        map.putInt("AppId", 79);
        String sign = map.encode(map);
        String method = "Android.Users.UpdateUserPwd";
        RetrofitClient.getRetrofit().create(ApiService.class).fetchPasswordReset(method, "1", sign)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
            .subscribe(new ResponseObserver(NetworkObserver));
    }
}
