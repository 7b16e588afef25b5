/*
 * Loads the user's device list and removes a device on behalf of a VerifyView. Each method shows a
 * loading indicator and signs the user's AppSettings keys, AppId 79 and a TimeStamp. It sends the
 * signature through ApiService on an IO thread and binds the subscription to the view's lifecycle
 * through AutoDispose. Both callbacks hide the loader and then choose among an error text, a
 * message dialog for errCode "100", or handing the result to the view.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.LoginVerificationDeviceBeen;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.been.ZYZhaoHuiPassword;
import com.gartalor.lite.contract.VerifyContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LoginDevicePresenter implements VerifyContract.Presenter {

    /**
     * Every callback reports to this view, and each request casts it to LifecycleOwner, so a view
     * that is not one fails with ClassCastException when the request is built.
     */
    VerifyContract.VerifyView view;

    public LoginDevicePresenter(VerifyContract.VerifyView view) {
        this.view = view;
    }

    @Override
    public void removeDevice(String modeId, String oId) {
        // Each callback calls hideLoading first to clear this indicator. When the view's lifecycle
        // reaches its matching end event, AutoDispose disposes the subscription and neither
        // callback runs.
        view.showLoading();
        RequestParams requestParams = new RequestParams();
        requestParams.put("DeviceId", oId);
        requestParams.put("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.put("UserGroupId", AppSettings.getUserGroupId());
        // modeId is sent under Mobile and oId under DeviceId.
        requestParams.put("Mobile", modeId);
        requestParams.put("AppId", 79);
        // The current time in milliseconds, as a decimal string, is put before sign so it is
        // covered by the signature.
        requestParams.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        String sign = requestParams.sign(requestParams);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchPasswordCheck("Common.APP.RemoveUserDevice", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYZhaoHuiPassword>() {
                    @Override
                    public void onFailure(String error) {
                        view.hideLoading();
                        // An empty failure message is not shown, but onPasswordResult(null)
                        // always follows, so the view is still told the removal produced no
                        // result.
                        if (!TextUtils.isEmpty(error)) {
                            view.showError(error);
                        }
                        view.onPasswordResult(null);
                    }

                    @Override
                    public void onSuccess(ZYZhaoHuiPassword bean) {
                        view.hideLoading();
                        // A null bean is reported the same way as a failure, as
                        // onPasswordResult(null).
                        if (bean == null) {
                            view.onPasswordResult(null);
                        } else if (TextUtils.equals(bean.geterrCode(), "100")) {
                            view.showMessageDialog(bean.getErrMsg());
                        } else {
                            view.onPasswordResult(bean);
                        }
                    }
                }));

    }

    @Override
    public void loadDevices() {
        view.showLoading();
        // No device id is sent; the request carries only the user's keys, AppId 79 and a
        // TimeStamp, and the reply wraps a List of LoginVerificationDeviceBeen.
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("AppId", 79);
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        String sign = params.sign(params);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchLoginVerificationDevices("Common.APP.GetUserDeviceList", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYBaseHttpObjectBean<List<LoginVerificationDeviceBeen>>>() {
                    @Override
                    public void onFailure(String error) {
                        view.hideLoading();
                        // On failure the current device list is left as it is; onDevicesLoaded is not
                        // called.
                        if (!TextUtils.isEmpty(error)) {
                            view.showError(error);
                        }
                    }

                    @Override
                    public void onSuccess(ZYBaseHttpObjectBean<List<LoginVerificationDeviceBeen>> bean) {
                        view.hideLoading();
                        if (bean == null) {
                            // nothing to show without a response
                        } else if (TextUtils.equals(bean.getErrCode(), "100")) {
                            view.showMessageDialog(bean.getErrMsg());
                        } else {
                            // onDevicesLoaded must accept null, because a reply without data passes
                            // null rather than an empty list.
                            if (bean.getData() == null) {
                                view.onDevicesLoaded(null);
                            } else
                                view.onDevicesLoaded(bean.getData());
                        }
                    }
                }));
    }
}
