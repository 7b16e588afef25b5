/*
 * Requests the list of courses the signed-in user has bought. The stored auth key, table id and
 * group id, a millisecond timestamp and the app id are signed into req. The result, typed as
 * ZYLogin, is delivered on the Android main thread through a ResponseObserver that wraps the
 * caller's callback.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYLogin;
import com.gartalor.lite.contract.CourseContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class LoginServiceImpl implements CourseContract.LoginService {

    @Override
    public void getPurchasedCourses(ResultCallback<ZYLogin> resultCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.put("UserTableId", AppSettings.getUserTableId());
        requestParams.put("UserGroupId", AppSettings.getUserGroupId());
        requestParams.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        requestParams.put("AppId", 79);
        // req covers only the five fields put above; the method name and version "1" travel as
        // separate arguments outside it.
        String req = requestParams.sign(requestParams);

        // This subscribes on Schedulers.io(), while every other service shown here uses Schedulers.newThread().
        RetrofitClient.getInstance()
                .create(ApiService.class)
                .fetchLogin("Android.WangXiaoV2.GetYiGouMai", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver<>(resultCallback));
    }
}
