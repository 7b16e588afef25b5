/*
 * AgreementPresenter2 sends a device's identifiers and the stored group id, with a timestamp, to
 * the Common.APP.CheckUserDevice action and hands the reply to the PasswordView. It follows the
 * same path as the other presenters: a signed RequestParams, Retrofit, delivery on the main
 * thread, and AutoDispose bound to the view's lifecycle.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.LoginVerificationDeviceBeen;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.AgreementContract;
import com.gartalor.lite.contract.AgreementContract.PasswordView;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class AgreementPresenter2 implements AgreementContract.DeviceVerificationRequests {
    private PasswordView view;
    public AgreementPresenter2(PasswordView view) {
        this.view = view;
    }

    /**
     * mac is sent as DeviceName and uaqGUID as Mobile; unlike the other presenters, this request
     * carries no UserAuthKey or UserTableId.
     */
    @Override
    public void checkUserDevice(String mac, String deviceId, String  uaqGUID) {
        view.showLoading();
        RequestParams params = new RequestParams();
        params.put("DeviceName", mac);
        params.put("DeviceId", deviceId);
        params.put("Mobile", uaqGUID);
        // Falls back to "0" when the stored group id is null or empty, so the key is always
        // present in the signed set.
        params.put("UserGroupId",TextUtils.isEmpty(AppSettings.getUserGroupId()) ? "0" : AppSettings.getUserGroupId());
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 79);
        String sign = params.sign(params);
        RetrofitClient.getInstance().create(ApiService.class).
                fetchLoginVerificationDeviceList("Common.APP.CheckUserDevice", "1", sign).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).
                as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view))).
                subscribe(new ResponseObserver<>(new ResultCallback<ZYBaseHttpObjectBean<List<LoginVerificationDeviceBeen>>>() {
                    // Makes no error-code or message check: the whole wrapper goes to
                    // onVerificationResult, so the view must read its error fields itself.
                    @Override
                    public void onSuccess(ZYBaseHttpObjectBean<List<LoginVerificationDeviceBeen>> bean) {
                        view.hideLoading();
                        view.onVerificationResult(bean);
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.hideLoading();
                        view.showError(msg);
                    }
                }));
    }
}
