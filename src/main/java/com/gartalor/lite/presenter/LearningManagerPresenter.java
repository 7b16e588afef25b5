/*
 * Drives a learning-manager screen: it loads banners, authorization info and appointment times,
 * and it submits or deletes a service application. Each of the five methods returns at once when
 * the view is null. Otherwise it builds a JSON request with user credentials, a millisecond
 * TimeStamp and AppId 79, and sends it through its own ApiService call, doing the work on the io
 * scheduler and delivering results on the main thread, tied to the view's lifecycle by
 * AutoDispose. Every reply goes through the same checks: a null body is ignored, errCode "100"
 * goes to onTokenInvalid, a non-empty errMsg goes to showError, and non-null data goes to the
 * matching view callback.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.been.ZYLearningManagerApplyServiceBeen;
import com.gartalor.lite.been.ZYLearningManagerAuthBeen;
import com.gartalor.lite.been.ZYLearningManagerBannerBeen;
import com.gartalor.lite.been.ZYLearningManagerTimeBeen;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.LearningManagerContract.LearningManagerPresenterContract;
import com.gartalor.lite.contract.LearningManagerContract.LearningManagerView;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import java.util.List;

public class LearningManagerPresenter implements LearningManagerPresenterContract {

    /**
     * Set once in the constructor and never reassigned, so the null checks at the top of each
     * method only stop work when the presenter was built with a null view. It is cast to
     * LifecycleOwner on every request.
     */
    @SuppressWarnings("WeakerAccess")
    private LearningManagerView view;

    public LearningManagerPresenter(LearningManagerView view) {
        this.view = view;
    }

    /**
     * Requests the banner list. Unlike loadAuthorization, this method shows no loading indicator
     * before the request, but both callbacks still call hideLoading.
     */
    @Override
    public void loadBanners() {
        // This check runs before anything else, so a null view produces no request and no
        // callback.
        if (view == null) {
            return;
        }
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId",79);

        // The parameters are sent as one JSON string argument, next to the operation name and
        // version "1".
        String json = params.toJson(params);
        ResponseObserver<ZYBaseHttpObjectBean<List<ZYLearningManagerBannerBeen>>> observer = new ResponseObserver<>(new ResultCallback<ZYBaseHttpObjectBean<List<ZYLearningManagerBannerBeen>>>() {
            @Override
            public void onFailure(String message) {
                view.hideLoading();
                // Null or empty failure messages are dropped, so the view only sees non-empty
                // errors. Loading is hidden either way.
                if (!TextUtils.isEmpty(message)) {
                    view.showError(message);
                }
            }

            @Override
            public void onSuccess(ZYBaseHttpObjectBean<List<ZYLearningManagerBannerBeen>> zyBaseHttpObjectBean) {
                view.hideLoading();
                // A null body stops here after hiding loading, and no error is shown.
                if (zyBaseHttpObjectBean == null){
                    return;
                }
                // TextUtils.equals accepts a null errCode, so no separate null check is needed. A
                // "100" reply goes to onTokenInvalid even when it also carries a message.
                if (TextUtils.equals(zyBaseHttpObjectBean.getErrCode(), "100")) {
                    view.onTokenInvalid(zyBaseHttpObjectBean.getErrMsg());
                } else if (!TextUtils.isEmpty(zyBaseHttpObjectBean.getErrMsg())) {
                    view.showError(zyBaseHttpObjectBean.getErrMsg());
                } else {
                    // A clean reply with null data ends without any view callback. A non-null
                    // list, even an empty one, is passed on.
                    if (zyBaseHttpObjectBean.getData() == null) return;
                    view.onBannersLoaded(zyBaseHttpObjectBean.getData());
                }
            }
        });
        // subscribeOn runs the request on the io scheduler and observeOn delivers the callbacks on
        // the main thread, whatever their order in the chain. AutoDispose disposes the
        // subscription at the view's matching lifecycle end event, and neither callback runs after
        // that.
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchLearningManagerBanners("XueGuanShi.XueGuanShiV1.GetData","1",json)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(observer);
    }

    /**
     * Fetches authorization info. Its reply type is ZYLearningManagerAuthBeen itself, not a
     * ZYBaseHttpObjectBean wrapper, yet it is checked with the same rules.
     */
    @Override
    public void loadAuthorization() {
        if (view == null){
            return;
        }
        view.showLoading(); //打开 载入条

        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);

        String json = params.toJson(params);
        ResponseObserver<ZYLearningManagerAuthBeen> observer = new ResponseObserver<>(new ResultCallback<ZYLearningManagerAuthBeen>() {
            @Override
            public void onFailure(String message) {
                view.hideLoading();
                if (!TextUtils.isEmpty(message)) {
                    view.showError(message);
                }
            }

            @Override
            public void onSuccess(ZYLearningManagerAuthBeen zyLearningManagerAuthBeen) {
                view.hideLoading();
                if (zyLearningManagerAuthBeen == null){
                    return;
                }
                if (TextUtils.equals(zyLearningManagerAuthBeen.getErrCode(), "100")) {
                    view.onTokenInvalid(zyLearningManagerAuthBeen.getErrMsg());
                } else if (!TextUtils.isEmpty(zyLearningManagerAuthBeen.getErrMsg())) {
                    view.showError(zyLearningManagerAuthBeen.getErrMsg());
                } else {
                    if (zyLearningManagerAuthBeen.getData() == null) return;
                    // Only the data part reaches the view. errCode and errMsg are not forwarded.
                    view.onAuthorizationLoaded(zyLearningManagerAuthBeen.getData());
                }
            }
        });
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchLearningManagerAuth("XueGuanShi.XueGuanShiV1.GetAuthorizationInfo","1",json)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(observer);
    }

    /**
     * Fetches appointment times as one ZYLearningManagerTimeBeen, not a list. No loading indicator
     * is shown before this request either.
     */
    @Override
    public void loadAppointmentTime() {
        if (view == null) {
            return;
        }
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId",79);

        String json = params.toJson(params);
        ResponseObserver<ZYBaseHttpObjectBean<ZYLearningManagerTimeBeen>> observer = new ResponseObserver<>(new ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerTimeBeen>>() {
            @Override
            public void onFailure(String message) {
                view.hideLoading();
                if (!TextUtils.isEmpty(message)) {
                    view.showError(message);
                }
            }

            @Override
            public void onSuccess(ZYBaseHttpObjectBean<ZYLearningManagerTimeBeen> zyBaseHttpObjectBean) {
                view.hideLoading();
                if (zyBaseHttpObjectBean == null){
                    return;
                }
                if (TextUtils.equals(zyBaseHttpObjectBean.getErrCode(), "100")) {
                    view.onTokenInvalid(zyBaseHttpObjectBean.getErrMsg());
                } else if (!TextUtils.isEmpty(zyBaseHttpObjectBean.getErrMsg())) {
                    view.showError(zyBaseHttpObjectBean.getErrMsg());
                } else {
                    // As with banners, null data ends quietly after hideLoading.
                    if (zyBaseHttpObjectBean.getData() == null) return;
                    view.onAppointmentTimeLoaded(zyBaseHttpObjectBean.getData());
                }
            }
        });
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchLearningManagerTime("XueGuanShi.XueGuanShiV1.GetAppointmentTime","1",json)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(observer);
    }

    /**
     * Submits a service application for periodTime, xgsUserId and type. All three go to
     * RequestParams unchanged, and nothing here checks them first.
     */
    @Override
    public void submitApplyService(String periodTime, String xgsUserId, String type) {
        if (view == null) {
            return;
        }
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putString("PeriodTime", periodTime);
        params.putString("XgsUserId", xgsUserId);
        params.putString("Type", type);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);

        String json = params.toJson(params);
        ResponseObserver<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>> observer = new ResponseObserver<>(new ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>>() {
            @Override
            public void onFailure(String message) {
                view.hideLoading();
                if (!TextUtils.isEmpty(message)) {
                    view.showError(message);
                }
            }

            @Override
            public void onSuccess(ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen> zyBaseHttpObjectBean) {
                view.hideLoading();
                if (zyBaseHttpObjectBean == null){
                    return;
                }
                if (TextUtils.equals(zyBaseHttpObjectBean.getErrCode(), "100")) {
                    view.onTokenInvalid(zyBaseHttpObjectBean.getErrMsg());
                } else if (!TextUtils.isEmpty(zyBaseHttpObjectBean.getErrMsg())) {
                    view.showError(zyBaseHttpObjectBean.getErrMsg());
                } else {
                    if (zyBaseHttpObjectBean.getData() == null) return;
                    // The application data reaches onApplyServiceSubmitted only when the body is
                    // non-null, errCode is not "100", errMsg is empty and data is non-null.
                    view.onApplyServiceSubmitted(zyBaseHttpObjectBean.getData());
                }
            }
        });
        // The ApplyService operation is sent through ApiService's fetchLearningManagerApplyInfo
        // method.
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchLearningManagerApplyInfo("XueGuanShi.XueGuanShiV1.ApplyService","1",json)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(observer);
    }

    /**
     * Deletes the application named by appointmentId. Like loadAuthorization, it shows loading
     * before the request. Its reply has the same type as a submission's and goes to
     * onApplyServiceDeleted.
     */
    @Override
    public void deleteApplyService(String appointmentId) {
        if (view == null) {
            return;
        }
        view.showLoading();
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        // appointmentId is sent as the given string under AppointmentId, with no check.
        params.putString("AppointmentId", appointmentId);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);

        String json = params.toJson(params);
        ResponseObserver<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>> observer = new ResponseObserver<>(new ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>>() {
            @Override
            public void onFailure(String message) {
                view.hideLoading();
                if (!TextUtils.isEmpty(message)) {
                    view.showError(message);
                }
            }

            @Override
            public void onSuccess(ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen> zyBaseHttpObjectBean) {
                view.hideLoading();
                // A null reply returns here after loading is hidden.
                if (zyBaseHttpObjectBean == null){
                    return;
                }
                // errCode is checked before errMsg, so a "100" reply goes to onTokenInvalid and
                // never to showError.
                if (TextUtils.equals(zyBaseHttpObjectBean.getErrCode(), "100")) {
                    view.onTokenInvalid(zyBaseHttpObjectBean.getErrMsg());
                } else if (!TextUtils.isEmpty(zyBaseHttpObjectBean.getErrMsg())) {
                    view.showError(zyBaseHttpObjectBean.getErrMsg());
                } else {
                    if (zyBaseHttpObjectBean.getData() == null) return;
                    view.onApplyServiceDeleted(zyBaseHttpObjectBean.getData());
                }
            }
        });
        // The DeleteApplyService operation is sent through ApiService's
        // fetchLearningManagerApplyStatus method.
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchLearningManagerApplyStatus("XueGuanShi.XueGuanShiV1.DeleteApplyService","1",json)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(observer);
    }
}
