/*
 * Requests an auth key for a user name by sending the mobile number with the stored user fields, a
 * TimeStamp and AppId 79; the call runs on the io scheduler and the ZYSmsBean reply reaches the
 * callback on the Android main thread.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYSmsBean;
import com.gartalor.lite.contract.AuthKeyContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class AuthKeyRequest implements AuthKeyContract.AuthKeyApi {
    /**
     * The mobile string goes out under the key UserName, after the credential fields already held
     * in AppSettings.
     */
    @Override
    public void getAuthKey(String mobile, int regType, final ResultCallback<ZYSmsBean> resultCallback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        params.putString("UserName", mobile);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchSms("Android.Auth.GetAuthKey", "1", params.buildReq(params))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new ResponseObserver<>(resultCallback));
    }
}
