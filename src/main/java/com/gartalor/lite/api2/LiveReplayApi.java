/*
 * Requests replay data for one subject from "Android.WangXiaoV2.GetZhiBoHuiFang". The user
 * identity, subjectId and app id are signed in RequestParams. fetchHuiFang then receives the
 * endpoint name, the literal "json", the number 1, the current time and the sign. It runs on the
 * io scheduler and delivers ZYHuiFang on the Android main thread.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYHuiFang;
import com.gartalor.lite.contract.LiveReplay.LiveReplayContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class LiveReplayApi implements LiveReplayContract {
    @Override
    public void getLiveReplay(int subjectId, ResultCallback<ZYHuiFang> callback) {
                RequestParams params = new RequestParams();
                params.putString("UserAuthKey", AppSettings.getUserAuthKey());
                params.putString("UserTableId",AppSettings.getUserTableId());
                params.putString("UserGroupId",AppSettings.getUserGroupId());
                params.putInt("SubjectId",subjectId);
                params.putInt("AppId",79);
                String sign = params.buildSign(params);
                ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);
                // The current time is passed here instead of being put into params, so buildSign
                // never saw it.
                apiService.fetchHuiFang("Android.WangXiaoV2.GetZhiBoHuiFang","json",1,System.currentTimeMillis(),sign)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new ResponseObserver<>(callback));

    }
}
