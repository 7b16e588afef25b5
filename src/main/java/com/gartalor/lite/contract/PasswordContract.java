package com.gartalor.lite.contract;

import android.content.Context;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYLogin;
import com.gartalor.lite.been.ZYZhaoHuiPassword;

/**
 * Interfaces the password screens, presenters and server calls share, with who implements and
 * uses each.
 * PasswordModel: implemented by PasswordResetRemote; used by PasswordResetPresenter.
 * PasswordPresenterContract: implemented by PasswordPresenter.
 * PasswordView: implemented by ZYZhaoHuiPasswordActivity; used by PasswordPresenter,
 * PasswordResetPresenter.
 */
public interface PasswordContract {
    interface AccountRepository {
        void sendSmsCode(String phone, ResultCallback<ZYZhaoHuiPassword> callback);
        void login(Context context, int loginType, String account, String password, String verifyCode, ResultCallback<ZYLogin> callback);
        void resetPasswordVerify(String phone, String verifyCode, String pwd, ResultCallback<ZYZhaoHuiPassword> callback);
    }

    interface PasswordModel {
        void changePassword(String userName, String yanZhengMa, String password, ResultCallback<ZYZhaoHuiPassword> callback);
    }

    interface PasswordPresenterContract {
        void sendVerifyCode(String phone);
        void login(Context context, int loginType, String account, String password, String verifyCode);
        void resetPassword(String phone, String verifyCode, String pwd);
    }

    interface PasswordView {
        void onResetResult(ZYZhaoHuiPassword result);
        void showVerifyCodeSent(ZYZhaoHuiPassword result);
        void showLoginSuccess(ZYLogin login);
        void showLoading();
        void hideLoading();
        void showMessage(String message);
    }
}
