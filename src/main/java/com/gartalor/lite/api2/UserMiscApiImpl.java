/*
 * Sends a handful of user-side requests: an app news insert, weekly and yearly popup lookups, and
 * an upload of stored click events. The news and popup calls put only the stored user keys and a
 * fixed AppId in req. They pass the millisecond timestamp to the API as its own argument rather
 * than inside req. uploadClickLog packs device details and every stored analytics event into one
 * request, then clears the store. Each request runs on a new thread, and ResponseObserver hands
 * the result to the callback on the main thread.
 */
package com.gartalor.lite.api2;

import android.content.Context;
import android.os.Build;

import com.gartalor.lite.analytics.AnalyticsEvent;
import com.gartalor.lite.analytics.AnalyticsReporter;
import com.gartalor.lite.analytics.DeviceInfo;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.AnnualReportBeen;
import com.gartalor.lite.been.CourseAgreementSendInfo;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.UpdateContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import java.util.List;

import org.json.JSONArray;

public class UserMiscApiImpl implements UpdateContract.UserMiscApi {
    @Override
    public void insertAppNews(ResultCallback<ZYBaseHttpObjectBean> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.putString("UserTableId", AppSettings.getUserTableId());
        requestParams.putString("UserGroupId", AppSettings.getUserGroupId());

        requestParams.putInt("AppId", 79);
        String req = requestParams.buildReq(requestParams);

        // The callback's type is the raw ZYBaseHttpObjectBean with no type argument, so any data
        // payload is untyped here.
        RetrofitClient.getRetrofit().create(ApiService.class).fetchAnnualReport("Android.Users.insertAppNews","1", String.valueOf(System.currentTimeMillis()), req)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).subscribe(new ResponseObserver<>(callback));
    }

    @Override
    public void uploadClickLog(Context context, ResultCallback<CourseAgreementSendInfo> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserGroupId", AppSettings.getUserGroupId());
        // AppBrand carries the device model, and VNum is a fixed version string rather than one
        // read from the package.
        requestParams.putString("AppBrand", Build.MODEL);
        requestParams.putString("VNum", "1.3.7");
        requestParams.putInt("AppId", 79);

        // IP and DeviceId are read through DeviceInfo each time this runs, using the given
        // context.
        requestParams.putString("IP", DeviceInfo.getIpAddress(context));
        requestParams.putString("DeviceId", DeviceInfo.getDeviceId(context));

        List<AnalyticsEvent> list = AnalyticsReporter.getEvents();
        JSONArray jsonArray = new JSONArray();
        // A null or empty event list still sends DataList, as an empty JSON array.
        if(list != null && list.size() > 0) {
            for(int i = 0; i < list.size(); i++) {
                AnalyticsEvent data = list.get(i);
                RequestParams item = new RequestParams();
                // Each event becomes one object holding its name as ButtonId, its label as
                // AppCreateTime and its integer category as TimeSec; three stored events, for
                // example, give a three-element DataList.
                item.putString("ButtonId", data.getEventName());
                item.putString("AppCreateTime", data.getLabel());
                item.putInt("TimeSec", data.getCategory());
                // toJsonObject is called on the outer requestParams but converts the per-event
                // item, and that converted item is what goes into the array.
                jsonArray.put(requestParams.toJsonObject(item));
            }
        }
        requestParams.putArray("DataList", jsonArray);
        // Stored events are cleared once they are added to the request
        AnalyticsReporter.clearEvents();
        // Clearing runs before the request is sent, whatever its outcome, so from here on the
        // events exist only inside this req.
        String req = requestParams.buildReq(requestParams);

        RetrofitClient.getRetrofit().create(ApiService.class).fetchCourseAgreementSend("Common.MaiDianJiLu.MaiDianJiLuLog","1", String.valueOf(System.currentTimeMillis()), req)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).subscribe(new ResponseObserver<>(callback));
    }

    @Override
    public void getWeekPopup(ResultCallback<ZYBaseHttpObjectBean<AnnualReportBeen>> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.putString("UserTableId", AppSettings.getUserTableId());
        requestParams.putString("UserGroupId", AppSettings.getUserGroupId());

        requestParams.putInt("AppId", 79);
        String req = requestParams.buildReq(requestParams);

        // The week and year popups differ only in the server method name; both use
        // fetchAnnualReportTimestamp and return an AnnualReportBeen payload.
        RetrofitClient.getRetrofit().create(ApiService.class).fetchAnnualReportTimestamp("Android.Users.getWeekPopup","1", String.valueOf(System.currentTimeMillis()), req)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).subscribe(new ResponseObserver<>(callback));
    }

    @Override
    public void getYearPopup(ResultCallback<ZYBaseHttpObjectBean<AnnualReportBeen>> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.putString("UserTableId", AppSettings.getUserTableId());
        requestParams.putString("UserGroupId", AppSettings.getUserGroupId());

        requestParams.putInt("AppId", 79);
        String req = requestParams.buildReq(requestParams);

        RetrofitClient.getRetrofit().create(ApiService.class).fetchAnnualReportTimestamp("Android.Users.getYearPopup","1", String.valueOf(System.currentTimeMillis()), req)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).subscribe(new ResponseObserver<>(callback));
    }
}
