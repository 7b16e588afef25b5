/*
 * Resets a password by sending the user name, verification code and new password as one signed
 * request, and reports the reply to a PasswordView. The three values are captured at construction.
 * Unlike the invoice calls, no UserAuthKey or UserGroupId is sent, and the request runs on the io
 * scheduler.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYZhaoHuiPassword;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.contract.PasswordContract.PasswordModel;
import com.gartalor.lite.contract.PasswordContract.PasswordPresenterContract;
import com.gartalor.lite.contract.PasswordContract.PasswordView;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class PasswordResetPresenter {

    private PasswordView view;
    private PasswordModel model;

    /**
     * Nothing in this class changes these after construction, so every resetPassword call resends
     * the same three values.
     */
    private String userName;
    private String verifyCode;
    private String password;

    public PasswordResetPresenter(String userName, String code, String password, PasswordView view) {
        this.view = view;

        this.userName = userName;
        this.verifyCode = code;
        this.password = password;
    }

    public void resetPassword() {
        view.showLoading();
        RequestParams params = new RequestParams();
        params.putString("UserName", userName);
        params.putString("XiaoYanMa", verifyCode);
        params.putString("Password", password);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        // The sign covers the three inputs plus the timestamp and AppId. Together with the method
        // name and version "1", it is the whole request.
        String sign = params.buildRequest(params);

        // The reply is delivered on the main thread. The view must implement LifecycleOwner, or
        // the AutoDispose cast throws before the request starts.
        RetrofitClient.getApiRetrofit().create(ApiService.class)
                .fetchPasswordReset("Android.Auth.ChangePassword", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<ZYZhaoHuiPassword>(new ResultCallback<ZYZhaoHuiPassword>() {
                    @Override
                    public void onFailure(String message) {
                        view.hideLoading();
                        view.showMessage(message);
                    }

                    @Override
                    public void onSuccess(ZYZhaoHuiPassword result) {
                        view.hideLoading();
                        // Any non-empty message counts as failure and is shown. onResetResult
                        // runs only when the message is null or empty.
                        if (result.getMessage() != null && !TextUtils.isEmpty(result.getMessage())) {
                            view.showMessage(result.getMessage());
                        } else {
                            view.onResetResult(result);
                        }
                    }
                }));
    }

}
