/*
 * Updates the user's nickname. The stored auth key and group id, a millisecond timestamp, the new
 * name and a fixed AppId are signed into a req string and sent to Common.Users.UpdateNickName. The
 * ZYCommonBean result reaches the callback on the Android main thread.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYCommonBean;
import com.gartalor.lite.contract.UserService;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 更改昵称
 * */
public class UserNickApiImpl implements UserService.UserApi {

    /**
     * 更新昵称
     * */
    @Override
    public void updateNickName(String name, ResultCallback<ZYCommonBean> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        // The name is put as given, with no trimming or length check in this method.
        params.putString("NickName", name);
        params.putInt("AppId", 79);
        String req = params.sign(params);
        RetrofitClient.getInstance()
                .create(ApiService.class)
                .fetchUpdateNickName("Common.Users.UpdateNickName", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<>(callback));
    }
}
