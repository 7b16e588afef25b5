/*
 * Drives verification code sending, login and password reset through an account repository created
 * in the constructor. It builds no requests itself. It forwards its arguments to LoginApiImpl and
 * maps each ResultCallback outcome onto the view. Code "0" marks a verification code as sent, and
 * a login succeeds when the reply carries no error message.
 */
package com.gartalor.lite.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.gartalor.lite.api2.LoginApiImpl;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYLogin;
import com.gartalor.lite.been.ZYZhaoHuiPassword;
import com.gartalor.lite.contract.LoginContract;
import com.gartalor.lite.contract.PasswordContract;

public class PasswordPresenter implements PasswordContract.PasswordPresenterContract {
    private PasswordContract.PasswordView view;
    private LoginContract.AccountRepository repository;

    public PasswordPresenter(PasswordContract.PasswordView view) {
        this.view = view;
        this.repository = new LoginApiImpl();
    }

    @Override
    public void sendVerifyCode(String phone) {
        view.showLoading();
        repository.sendSmsCode(phone,new ResultCallback<ZYZhaoHuiPassword>() {
            @Override
            public void onSuccess(ZYZhaoHuiPassword zyZhaoHuiPassword) {
                view.hideLoading();
                // A non-empty message with any code but "0" is shown as a message, and code "0"
                // reports the code as sent even if a message is present. For example, code "1"
                // with a message shows that message, while code "1" with no message only hides
                // loading.
                if (zyZhaoHuiPassword.getMessage() != null && !TextUtils.isEmpty(zyZhaoHuiPassword.getMessage()) && !TextUtils.equals(zyZhaoHuiPassword.geterrCode(), "0")) {
                    view.showMessage(zyZhaoHuiPassword.getMessage());
                } else if(TextUtils.equals(zyZhaoHuiPassword.geterrCode(), "0")) {
                    view.showVerifyCodeSent(zyZhaoHuiPassword);
                }
            }

            @Override
            public void onFailure(String message) {
                view.hideLoading();
                view.showMessage(message);
            }
        });
    }

    @Override
    public void login(Context context, int loginType, String account, String password, String verifyCode) {
        view.showLoading();
        repository.login(context,loginType,account,password,verifyCode, new ResultCallback<ZYLogin>() {
            @Override
            public void onFailure(String message) {
                view.hideLoading();
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ZYLogin zyLogin) {
                // On an error message, loading is hidden after the message is shown. On success,
                // hideLoading is not called here, so loading is still shown when showLoginSuccess
                // runs.
                if (zyLogin.geterrMsg() != null && !TextUtils.isEmpty(zyLogin.geterrMsg())) {
                    view.showMessage(zyLogin.geterrMsg());
                    view.hideLoading();
                } else {
                    view.showLoginSuccess(zyLogin);
                }
            }
        });
    }

    @Override
    public void resetPassword(String phone, String verifyCode, String pwd) {
        // A reset shows and hides no loading state, and its reply goes to onResetResult whatever
        // its code.
        repository.verifyLogin(phone, verifyCode, pwd, new ResultCallback<ZYZhaoHuiPassword>() {
            @Override
            public void onSuccess(ZYZhaoHuiPassword zyZhaoHuiPassword) {
                view.onResetResult(zyZhaoHuiPassword);
            }

            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }
        });
    }
}
