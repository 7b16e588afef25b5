/*
 * Updates the user's display name, sex and head image in one multipart request. The text fields,
 * stored user keys, timestamp and app id are signed into req. Then req, the method name, the
 * version and the image go out as separate parts, and the ZYZhaoHuiPassword reply reaches the
 * caller's callback on the main thread.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYZhaoHuiPassword;
import com.gartalor.lite.contract.UserInfoContract;
import com.gartalor.lite.net.MultipartBuilder;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

import okhttp3.RequestBody;

public class UserInfoServiceImpl implements UserInfoContract.UserInfoService {
    @Override
    public void updateUserInfo(String nickName, String sex, String img , ResultCallback<ZYZhaoHuiPassword> resultCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.put("UserTableId", AppSettings.getUserTableId());
        requestParams.put("UserGroupId", AppSettings.getUserGroupId());
        // The nickName argument is sent under the field RealName.
        requestParams.put("RealName", nickName);
        requestParams.put("Sex", sex);
        requestParams.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        requestParams.put("AppId", 79);

        String req = requestParams.sign(requestParams);

        // img is added only as the hImg part after signing, so it is not among the values sign
        // received. req has to be built first because it is one of the parts.
        Map<String , RequestBody> requestMap = MultipartBuilder.newBuilder()
                .addPart("method", "Android.Users.UpdateUserInfo")
                .addPart("v", "1")
                .addPart("hImg", img)
                .addPart("req", req)
                .build();

        RetrofitClient.getInstance()
                .create(ApiService.class)
                .uploadZhaoHuiPassword(requestMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<>(resultCallback));
    }
}
