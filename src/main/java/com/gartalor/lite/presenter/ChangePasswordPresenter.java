/*
 * Sends a password change for the signed-in user and routes the server's answer to the view. The
 * constructor stores the three password strings, so one instance sends the same values each time
 * changePassword runs. changePassword signs the stored session fields together with those strings
 * and sends the request on the io scheduler. The answer is delivered on the main thread and the
 * request is tied to the view's lifecycle.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYZhaoHuiPassword;
import com.gartalor.lite.contract.ChangePasswordContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

/**
 * The view must also be a LifecycleOwner, because changePassword casts it to one for AutoDispose
 * and would throw ClassCastException otherwise.
 */
public class ChangePasswordPresenter implements ChangePasswordContract.ChangePasswordPresenterContract {
    private ChangePasswordContract.ChangePasswordView view;
    private ChangePasswordContract.ChangePasswordModel model;
    private String oldPassword;
    private String newPassword;
    private String confirmPassword;

    public ChangePasswordPresenter(String oldPassword, String newPassword, String confirmPassword, ChangePasswordContract.ChangePasswordView view) {
        this.view = view;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
    }

    @Override
    public void changePassword() {
     // Both callbacks call hideLoading first, so the indicator started here is cleared on every
     // outcome.
     view.showLoading();
        // Every field must be put before sign is called. The ApiService call receives only the
        // method name, "1" and the returned signature, so the fields reach it only through that
        // string.
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.putString("UserTableId", AppSettings.getUserTableId());
        requestParams.putString("UserGroupId", AppSettings.getUserGroupId());
        requestParams.putString("OrginPwd",oldPassword);
        requestParams.putString("NewPwd",newPassword);
        requestParams.putString("ConfirmPwd",confirmPassword);
      requestParams.putString("TimeStamp",String.valueOf(System.currentTimeMillis()));
        requestParams.putInt("AppId", 79);
        String sign = requestParams.sign(requestParams);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .updateUserPassword("Android.Users.UpdateUserPwd","1",sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner)view)))
                .subscribe(new ResponseObserver<>(
                        new ResultCallback<ZYZhaoHuiPassword>(){
                            @Override
                            public void onFailure(String message) {
                               view.hideLoading();
                                view.showMessage(message);
                            }

                            @Override
                            public void onSuccess(ZYZhaoHuiPassword zyZhaoHuiPassword) {
                              view.hideLoading();
                              // ErrCode "100" is checked first and goes to onErrorCode. A
                              // non-empty message with any code other than "0" goes to
                              // showMessage, and a null code also counts as not "0". Everything
                              // else reaches onPasswordChanged: for example code "0" with message
                              // "ok", or any code with an empty message.
                              if (zyZhaoHuiPassword.geterrCode() != null && zyZhaoHuiPassword.geterrCode().equals("100")) {
                                view.onErrorCode(zyZhaoHuiPassword.getMessage());
                              } else if (zyZhaoHuiPassword.getMessage() != null && !TextUtils.isEmpty(zyZhaoHuiPassword.getMessage()) && !"0".equals(zyZhaoHuiPassword.geterrCode())) {
                                  view.showMessage(zyZhaoHuiPassword.getMessage());
                              }else {
                                  view.onPasswordChanged(zyZhaoHuiPassword);
                             }


                            }
                        }
                ));


    }




}
