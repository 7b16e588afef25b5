/*
 * Submits one piece of user feedback text to "Android.WangXiaoV2.UserAdvice". The stored user
 * identity, the text and two ids go into RequestParams and are signed. The request runs on a new
 * thread, and the ZYUserAdviceBean reply reaches the callback on the Android main thread.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYUserAdviceBean;
import com.gartalor.lite.contract.FeedbackContract.UserAdviceContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 意见反馈
 */
public class UserAdviceApi implements UserAdviceContract {
    @Override
    public void submitUserAdvice(String suggestionText,ResultCallback<ZYUserAdviceBean> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey",AppSettings.getUserAuthKey());
        params.putString("UserTableId",AppSettings.getUserTableId());
        params.putString("UserGroupId",AppSettings.getUserGroupId());
        params.putString("ContentYiJian",suggestionText);
        // SourceId and AppId carry the same value, 79.
        params.putInt("SourceId",79);
        params.putInt("AppId",79);
        String sign = params.buildSign(params);
        ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);
        // The current time is passed as a separate long argument and was never put into params, so
        // buildSign did not receive it.
        apiService.fetchUserAdvice("Android.WangXiaoV2.UserAdvice",1,System.currentTimeMillis(),sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<>(callback));
    }
}
