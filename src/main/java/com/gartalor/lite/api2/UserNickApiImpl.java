package com.gartalor.lite.api2;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYCommonBean;
import com.gartalor.lite.contract.UserService;
import com.gartalor.lite.http.RequestParams;
import com.gartalor.lite.http.ResponseObserver;
import com.gartalor.lite.http.RetrofitClient;

import e.b.e1.b_2;
import e.b.s0.d.a_2;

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
        // name is sent unchanged as NickName, with no length or empty check before sending.
        params.putString("NickName", name);
        params.putInt("AppId", 79);
        // Sign only after every put, because keys added later are not sent.
        String req = params.sign(params);
        RetrofitClient.getInstance()
                .create(ApiService.class)
                .fetchUpdateNickName("Common.Users.UpdateNickName", "1", req)
                .observeOn(a_2.b())
                .subscribeOn(b_2.e())
                .subscribe(new ResponseObserver<>(callback));
    }
}
