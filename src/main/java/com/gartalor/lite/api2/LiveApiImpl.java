/*
 * Wraps four live-class requests: the user's live list, one live record, live statistics and
 * signing up for a live session. Each method builds a RequestParams from the stored user identity
 * plus its own fields and turns it into req with sign. It then sends req through fetchZhiBo or
 * fetchYuYueResult, which take the operation name, the version 1 and System.currentTimeMillis() as
 * separate arguments. Requests are subscribed on the io scheduler, and results are delivered on
 * the Android main thread through a ResponseObserver wrapping the callback.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.YuYueResultBean;
import com.gartalor.lite.been.ZYZhiBo;
import com.gartalor.lite.contract.HomeExtraContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 直播api实现类
 * */
public class LiveApiImpl implements HomeExtraContract.LiveApi {

    /**
     * 获取直播列表数据
     * */
    @Override
    public void getLiveList(int isGongKai, int subjectId, ResultCallback<ZYZhiBo> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        // IsGongKai is sent only when it is positive: isGongKai = 1 adds IsGongKai=1, while 0 or a
        // negative value leaves the field out of req entirely.
        if (isGongKai > 0){
            params.putInt("IsGongKai", isGongKai);
        }
        // No TimeStamp is put into the signed fields here, so the current time reaches the server
        // only through the fetchZhiBo argument.
        params.putInt("SubjectId", subjectId);
        params.putInt("AppId", 79);
        String req = params.sign(params);
        RetrofitClient.getInstance()
                .create(ApiService.class)
                .fetchZhiBo("Common.KeCheng.GetUserZhiBo",1,System.currentTimeMillis(),req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver<>(callback));
    }

    /**
     * 获取直播记录数据
     * */
    @Override
    public void getLiveRecord(String recordId, ResultCallback<ZYZhiBo> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        // recordId is sent as LiveId, the same key getLiveStatistics uses for its id.
        params.putString("LiveId", recordId);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        // The signed fields here are the three identity values, LiveId and TimeStamp, with no
        // AppId.
        String req = params.sign(params);
        RetrofitClient.getInstance()
                .create(ApiService.class)
                .fetchZhiBo("Android.Product.LiveClassRecord",1,System.currentTimeMillis(),req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver<>(callback));
    }

    /**
     * 获取直播统计列表数据
     * */
    @Override
    public void getLiveStatistics(String statisticsId, ResultCallback<ZYZhiBo> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putString("LiveId", statisticsId);
        params.putInt("AppId", 79);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        String req = params.sign(params);
        // Statistics use the same ZYZhiBo bean and fetchZhiBo endpoint as the list and record
        // calls, and only the operation name differs.
        RetrofitClient.getInstance()
                .create(ApiService.class)
                .fetchZhiBo("Android.WangXiao.GetZhiBoJianTongJi",1,System.currentTimeMillis(),req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver<>(callback));
    }

    /**
     * 提交直播预约
     * */
    @Override
    public void submitLiveAppointment(String liveId, String liveType, ResultCallback<YuYueResultBean> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putInt("AppId", 79);
        // liveType is sent as TypeId. UserTableId and TimeStamp are not among the signed fields,
        // and the time arrives only as the fetchYuYueResult argument.
        params.putString("LiveId", liveId);
        params.putString("TypeId", liveType);
        String req = params.sign(params);
        RetrofitClient.getInstance()
                .create(ApiService.class)
                .fetchYuYueResult("Common.APP.LiveBaoMing",1,System.currentTimeMillis(),req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver<>(callback));
    }
}
