/*
 * Sends a password change request with a user name, a verification code and the new password. The
 * fields are serialized into one token and posted to the main Retrofit client, and the result
 * reaches the callback on the main thread.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYZhaoHuiPassword;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.contract.PasswordContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PasswordResetRemote implements PasswordContract.PasswordModel  {
  @Override
  public void changePassword(String userName,String yanZhengMa,String password,
                             ResultCallback<ZYZhaoHuiPassword> callback) {
    // Unlike the other remote classes in this package, no UserAuthKey or group values come from
    // AppSettings; the request is identified only by UserName and XiaoYanMa. The password is
    // placed in the parameters as given.
    RequestParams params = new RequestParams();
    params.putString("UserName", userName);//账号
    params.putString("XiaoYanMa", yanZhengMa);
    params.putString("Password", password);
    params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
    params.putInt("AppId", 79);

    String token = params.serialize(params);

    RetrofitClient.getMainRetrofit().create(ApiService.class).fetchPasswordReset("Android.Auth.ChangePassword",
        "1",token)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new ResponseObserver<>(callback));
  }
}
