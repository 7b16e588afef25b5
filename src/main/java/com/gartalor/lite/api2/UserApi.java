/*
 * Gathers account calls: profile, sign-in, message count, setting a liked class and the
 * tech-support list. Each builds a RequestParams with the three user values from AppSettings and
 * AppId 79, signs it and calls an ApiService method. Each subscribes on the io scheduler and
 * delivers the reply on the main thread to a ResultCallback. Only getUserInfo puts TimeStamp into
 * the signed params; signIn passes the time as a separate argument, and the other three send no
 * time at all.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYContacUs;
import com.gartalor.lite.been.ZYMessAgeCountBean;
import com.gartalor.lite.been.ZYMineInformation;
import com.gartalor.lite.been.ZYQianDaoBean;
import com.gartalor.lite.contract.MineContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class UserApi implements MineContract.Model {

    /**
     * The reply is parsed as ZYMineInformation, the same type setLikeClass returns, because both
     * go through fetchMineInformation.
     */
    @Override
    public void getUserInfo(ResultCallback<ZYMineInformation> callback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 79);
        String req = params.sign(params);
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchMineInformation("Android.Wangxiao.GetUserInfo", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver(callback));
    }

    /**
     * Takes no input. The current time is read after signing and given to fetchQianDao, which
     * receives 1 as an int rather than the string "1" used by getUserInfo.
     */
    @Override
    public void signIn(ResultCallback<ZYQianDaoBean> callback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("AppId", 79);
        String req = params.sign(params);
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchQianDao("Android.WangXiaoV2.UserQianDao", 1, System.currentTimeMillis(), req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver(callback));
    }

    @Override
    public void getMessageCount(ResultCallback<ZYMessAgeCountBean> callback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        // Objects is filled from AppSettings.getGouMai() at call time, so the request carries
        // whatever value is stored at that moment.
        params.put("Objects", AppSettings.getGouMai());
        params.put("AppId", 79);
        String req = params.sign(params);
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchMessageCount("Android.WangXiaoV2.MessAgeCount", 1, req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver(callback));
    }

    /**
     * class_id goes under the key Class. The reply is read as ZYMineInformation, so the caller
     * gets that shape back rather than a separate result type.
     */
    @Override
    public void setLikeClass(int class_id, ResultCallback<ZYMineInformation> callback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("Class", class_id);
        params.put("AppId", 79);
        String req = params.sign(params);
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchMineInformation("Android.Users.SetUserLikeClass", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver(callback));
    }

    /**
     * Like getMessageCount, this passes an int 1 and req to its fetch method, with no time value
     * anywhere.
     */
    @Override
    public void getTechSupportList(ResultCallback<ZYContacUs> callback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("AppId", 79);
        String req = params.sign(params);
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchContactUs("Android.WangXiaoV2.JiShuZhiChiList", 1, req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver(callback));
    }

}
