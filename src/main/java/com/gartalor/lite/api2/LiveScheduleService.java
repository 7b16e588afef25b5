/*
 * Fetches the live class schedule for one exam and one time value. Both strings go into the map
 * unchanged with the auth key, group id and AppId. The map is encoded into one sign string and
 * sent with the method name through fetchClassSchedule, and ResponseObserver hands the reply to
 * the callback.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ClassScheduleBean;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.LiveScheduleContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class LiveScheduleService implements LiveScheduleContract.LiveScheduleApi {


    @Override
    public void getLiveClassSchedule(String examId, String date, ResultCallback<ClassScheduleBean> NetworkObserver) {
        RequestParams map = new RequestParams();
        map.putString("UserAuthKey", AppSettings.getUserAuthKey());
        map.putString("UserGroupId", AppSettings.getUserGroupId());
        map.putInt("AppId", 79);
        map.putString("ExamId", examId);
        map.putString("Time", date);
        // No TimeStamp or UserTableId field is put here, unlike most other requests.
        String sign = map.encode(map);
        String method = "Common.KeCheng.GetLiveClassSchedule";
        RetrofitClient.getRetrofit().create(ApiService.class).fetchClassSchedule(method, "1", sign)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
            .subscribe(new ResponseObserver(NetworkObserver));

    }
}
