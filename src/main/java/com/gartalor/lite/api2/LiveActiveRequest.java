/*
 * Fetches the user's live courses, identified only by the stored user fields, a TimeStamp and
 * AppId 79, and delivers the ZYLiveActive reply on the Android main thread.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYLiveActive;
import com.gartalor.lite.contract.BannerContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class LiveActiveRequest implements BannerContract.LiveActiveApi {
    /**
     * The network work is subscribed on the io scheduler; where subscribeOn sits in the chain does
     * not matter, as it applies to the source, while observeOn moves only the later delivery to
     * the main thread.
     */
    @Override
    public void getMyLiveCourses(final ResultCallback<ZYLiveActive> resultCallback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        RetrofitClient.getRetrofit().create(ApiService.class).fetchLiveActive("Android.WangXiao.MyKeChengZhiBo", "1", params.buildReq(params))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new ResponseObserver<>(resultCallback));
    }
}
