/*
 * Sends signed requests for a home screen view: two popup lookups whose data goes to the view, an
 * insertAppNews call, and an upload of queued analytics events with device details. Each method
 * builds a RequestParams that includes AppId 79, signs it, and calls ApiService through the shared
 * RetrofitClient with an API method name, "1" and the signature. The popup and news calls also
 * pass the current time as a string. Each request runs on the io scheduler, and its results come
 * back on the Android main thread. Each subscription is bound to the view's lifecycle through
 * AutoDispose, so the view must also be a LifecycleOwner.
 */
package com.gartalor.lite.presenter;

import android.content.Context;
import android.os.Build;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.AnnualReportBeen;
import com.gartalor.lite.been.CourseAgreementSendInfo;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.contract.UpdateContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;
import com.gartalor.lite.analytics.AnalyticsEvent;
import com.gartalor.lite.analytics.AnalyticsReporter;
import com.gartalor.lite.analytics.DeviceInfo;

import java.util.List;

import org.json.JSONArray;

public class HomePresenter implements UpdateContract.Presenter {
    /**
     * Cast to LifecycleOwner in every request here, so the view passed in must implement it or the
     * cast throws ClassCastException.
     */
    UpdateContract.UpdateView view;

    public HomePresenter(UpdateContract.UpdateView view) {
        this.view = view;
    }

    @Override
    public void loadAnnualPopup() {
        // Auth key, table id and group id are read from AppSettings at call time, so the request
        // carries whatever user is stored at that moment.
        RequestParams headParams = new RequestParams();
        headParams.put("UserAuthKey", AppSettings.getUserAuthKey());
        headParams.put("UserTableId", AppSettings.getUserTableId());
        headParams.put("UserGroupId", AppSettings.getUserGroupId());
        headParams.putInt("AppId", 79);
        // headParams is used only to produce this sign string, so its values reach the request
        // only through the signature argument.
        String sign = headParams.sign(headParams);

        // subscribeOn puts the request on an io thread wherever it sits in the chain, and
        // observeOn delivers the callbacks on the main thread. AutoDispose disposes the
        // subscription at the view's matching lifecycle end event, so no callback runs after that
        // point.
        RetrofitClient.getInstance().create(ApiService.class)
                .fetchAnnualReportTimestamp("Android.Users.getYearPopup", "1", System.currentTimeMillis() + "", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYBaseHttpObjectBean<AnnualReportBeen>>() {
                    @Override
                    public void onSuccess(ZYBaseHttpObjectBean<AnnualReportBeen> annualReportBeen) {
                        // The view is called only when both the wrapper and its result data are
                        // non-null. Any other response leaves the view untouched.
                        if (annualReportBeen != null && annualReportBeen.getResultData() != null)
                            view.onAnnualReport(annualReportBeen.getResultData());
                    }

                    // Failures are dropped: the view gets no call and no popup is shown.
                    @Override
                    public void onFailure(String message) {

                    }
                }));
    }

    @Override
    public void loadWeekPopup() {
        // The params and signing are the same as in loadAnnualPopup. Only the API method name and
        // the view callback differ.
        RequestParams headParams = new RequestParams();
        headParams.put("UserAuthKey", AppSettings.getUserAuthKey());
        headParams.put("UserTableId", AppSettings.getUserTableId());
        headParams.put("UserGroupId", AppSettings.getUserGroupId());
        headParams.putInt("AppId", 79);
        String sign = headParams.sign(headParams);
        // Reuses fetchAnnualReportTimestamp and the AnnualReportBeen type for the weekly data.
        RetrofitClient.getInstance().create(ApiService.class)
                .fetchAnnualReportTimestamp("Android.Users.getWeekPopup", "1", System.currentTimeMillis() + "", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYBaseHttpObjectBean<AnnualReportBeen>>() {
                    @Override
                    public void onSuccess(ZYBaseHttpObjectBean<AnnualReportBeen> annualReportBeen) {
                        // Passes the data to onWeeklyReport, under the same two null checks used
                        // for the annual popup.
                        if (annualReportBeen != null && annualReportBeen.getResultData() != null)
                            view.onWeeklyReport(annualReportBeen.getResultData());
                    }

                    @Override
                    public void onFailure(String message) {
                    }
                }));
    }

    @Override
    public void insertAppNews() {
        RequestParams headParams = new RequestParams();
        headParams.put("UserAuthKey", AppSettings.getUserAuthKey());
        headParams.put("UserTableId", AppSettings.getUserTableId());
        headParams.put("UserGroupId", AppSettings.getUserGroupId());
        headParams.putInt("AppId", 79);
        String sign = headParams.sign(headParams);
        // Uses fetchAnnualReport and ignores both outcomes. Nothing is passed back to the view on
        // success or on failure.
        RetrofitClient.getInstance().create(ApiService.class)
                .fetchAnnualReport("Android.Users.insertAppNews", "1", System.currentTimeMillis() + "", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYBaseHttpObjectBean>() {
                    @Override
                    public void onSuccess(ZYBaseHttpObjectBean zyBaseHttpObjectBean) {

                    }

                    @Override
                    public void onFailure(String message) {
                    }
                }));
    }

    /**
     * 设备一些信息上传
     *
     * @param context 上下文
     */
    @Override
    public void uploadMaiDian(Context context) {
        //向服务器请求
        RequestParams headParams = new RequestParams();
        // No auth key or table id is put here. The group id, device model, the fixed VNum string,
        // IP and device id are sent instead.
        headParams.put("UserGroupId",AppSettings.getUserGroupId());
        headParams.put("AppBrand",android.os.Build.MODEL);
        headParams.put("VNum","1.3.7");
        headParams.putInt("AppId",79);
        String ip = DeviceInfo.getIpAddress(context);
        String deviceId = DeviceInfo.getDeviceId(context);
        headParams.put("IP",ip);
        headParams.put("DeviceId",deviceId);
        // If the queued event list is null or empty, the loop is skipped and DataList is still put
        // as an empty JSONArray.
        List<AnalyticsEvent> maiDianData = AnalyticsReporter.getEvents();
        //序列化
        JSONArray jsonArray = new JSONArray();
        if (maiDianData != null && maiDianData.size() > 0) {
            for (int i = 0; i < maiDianData.size(); i++) {
                AnalyticsEvent event = maiDianData.get(i);
                // A fresh RequestParams for each event keeps one event's fields from carrying into
                // the next.
                RequestParams bodyParams = new RequestParams();
                bodyParams.put("ButtonId",event.getEventName());
                bodyParams.put("AppCreateTime",event.getLabel());
                bodyParams.putInt("TimeSec",event.getCategory());
                // Each event becomes one jsonArray element, with its name as ButtonId, its label
                // as AppCreateTime and its category as the int TimeSec. For example, three queued
                // events give three elements, in list order.
                jsonArray.put(headParams.toJsonObject(bodyParams));
            }
        }
        // DataList is put before the signature is computed, so the array is part of the params
        // passed to sign.
        headParams.putJsonArray("DataList",jsonArray);
        //清空
        AnalyticsReporter.clear();
        // The event queue has already been cleared by this point, before the request is sent.
        // Neither callback puts the events back.
        String sign = headParams.sign(headParams);
        // Both callbacks are empty. The response is read as CourseAgreementSendInfo, but nothing
        // is done with it.
        RetrofitClient.getInstance().create(ApiService.class)
                .fetchCourseAgreementSend("Common.MaiDianJiLu.MaiDianJiLuLog", "1", System.currentTimeMillis() + "", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<CourseAgreementSendInfo>() {
                    @Override
                    public void onSuccess(CourseAgreementSendInfo sendInfo) {

                    }

                    @Override
                    public void onFailure(String message) {

                    }
                }));
    }
}
