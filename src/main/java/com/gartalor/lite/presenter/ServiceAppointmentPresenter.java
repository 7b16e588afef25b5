/*
 * Runs the three server calls of a service-appointment screen: fetching one service record,
 * cancelling an appointment application, and submitting a rating for an appointment. The three
 * methods share one shape. Each returns early on a null view, shows the loading indicator, and
 * signs the stored user credentials together with the call's own fields. It runs the request on an
 * I/O thread and handles the reply on the main thread. Replies pass through the same chain of
 * checks, so at most one view callback follows hideLoading. The view must also be a
 * LifecycleOwner, since each request is bound to its lifecycle through AutoDispose.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.been.ZYLearningManagerApplyServiceBeen;
import com.gartalor.lite.been.ZYLearningManagerDetailsBeen;
import com.gartalor.lite.contract.LearningManagerService.ServiceAppointmentActions;
import com.gartalor.lite.contract.LearningManagerService.ServiceAppointmentView;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

/**
 * Holds only the view and keeps no request state between calls, so several calls may be in flight
 * at once, each showing and hiding the indicator itself.
 */
public class ServiceAppointmentPresenter implements ServiceAppointmentActions {

    private ServiceAppointmentView view;

    public ServiceAppointmentPresenter(ServiceAppointmentView view) {
        this.view = view;
    }

    @Override
    public void getRecordInfo(String serviceType, String recordId) {
        // Returning on a null view keeps the later cast to LifecycleOwner and the callbacks from
        // dereferencing null.
        if (view == null) {
            return;
        }
        view.showLoading();

        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putString("ServiceType", serviceType);
        params.putString("RecordId", recordId);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        // ServiceType and RecordId are put as given; this method checks neither of them for null
        // or empty.
        String sign = params.encode(params);

        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchLearningManagerDetails("XueGuanShi.XueGuanShiV1.GetOneRecordInfo", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerDetailsBeen>>() {
                    @Override
                    public void onFailure(String message) {
                        view.hideLoading();
                        // A failure with an empty message only clears the indicator, so the user
                        // sees no error text.
                        if (!TextUtils.isEmpty(message)) {
                            view.showError(message);
                        }
                    }

                    @Override
                    public void onSuccess(ZYBaseHttpObjectBean<ZYLearningManagerDetailsBeen> result) {
                        // hideLoading runs before any check, so each silent return below still
                        // clears the indicator.
                        view.hideLoading();
                        if (result == null) {
                            return;
                        }
                        // The checks run in a fixed order: a null reply is ignored, error code
                        // "100" goes to onAuthExpired, a non-empty error message goes to
                        // showError, and a reply with no data is ignored. For example, a reply
                        // with code "100" and a message triggers only the auth callback, because
                        // that branch returns first.
                        if (TextUtils.equals(result.getErrCode(), "100")) {
                            view.onAuthExpired(result.getErrMsg());
                            return;
                        }

                        if (!TextUtils.isEmpty(result.getErrMsg())) {
                            view.showError(result.getErrMsg());
                            return;
                        }

                        if (result.getData() == null) {
                            return;
                        }
                        view.showRecordDetails(result.getData());
                    }
                }));
    }


    @Override
    public void cancelApply(String appointmentId) {
        if (view == null) {
            return;
        }
        // showLoading comes after the null check, so the indicator never appears for a request
        // that is not sent.
        view.showLoading();

        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        // Only the appointment id identifies what to cancel; no service type is sent.
        params.putString("AppointmentId", appointmentId);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        String sign = params.encode(params);

        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchLearningManagerApplyStatus("XueGuanShi.XueGuanShiV1.CancelServiceApply", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>>() {
                    @Override
                    public void onFailure(String message) {
                        view.hideLoading();
                        if (!TextUtils.isEmpty(message)) {
                            view.showError(message);
                        }
                    }

                    @Override
                    public void onSuccess(ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen> result) {
                        view.hideLoading();
                        if (result == null) {
                            return;
                        }
                        if (TextUtils.equals(result.getErrCode(), "100")) {
                            view.onAuthExpired(result.getErrMsg());
                            return;
                        }

                        if (!TextUtils.isEmpty(result.getErrMsg())) {
                            view.showError(result.getErrMsg());
                            return;
                        }

                        if (result.getData() == null) {
                            return;
                        }
                        // The cancel reply goes through the same chain as getRecordInfo, so a
                        // reply without data ends silently once the indicator is hidden.
                        view.onCancelApplySuccess(result.getData());
                    }
                }));
    }

    @Override
    public void evaluate(String appointmentId, String satisfactionStar,
                         String finishState, String serviceAttitude, String note) {
        if (view == null) {
            return;
        }
        view.showLoading();

        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        // All four rating values are strings and are put unchanged. This method neither converts
        // nor validates them, so the caller supplies them in the form the request needs.
        params.putString("AppointmentId", appointmentId);
        params.putString("SatisfactionStar", satisfactionStar);
        params.putString("FinishState", finishState);
        params.putString("ServiceAttitude", serviceAttitude);
        params.putString("Note", note);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        // The sign is taken after all ten fields, including Note and the fresh TimeStamp, are put.
        String sign = params.encode(params);

        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchLearningManagerApplyService("XueGuanShi.XueGuanShiV1.ServiceValuation", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>>() {
                    @Override
                    public void onFailure(String message) {
                        view.hideLoading();
                        if (!TextUtils.isEmpty(message)) {
                            view.showError(message);
                        }
                    }

                    @Override
                    public void onSuccess(ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen> result) {
                        view.hideLoading();
                        if (result == null) {
                            return;
                        }
                        if (TextUtils.equals(result.getErrCode(), "100")) {
                            view.onAuthExpired(result.getErrMsg());
                            return;
                        }

                        if (!TextUtils.isEmpty(result.getErrMsg())) {
                            view.showError(result.getErrMsg());
                            return;
                        }

                        if (result.getData() == null) {
                            return;
                        }
                        view.onEvaluateSuccess(result.getData());
                    }
                }));
    }
}
