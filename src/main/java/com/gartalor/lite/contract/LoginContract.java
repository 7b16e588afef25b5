package com.gartalor.lite.contract;

import android.content.Context;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYCheckWeChat;
import com.gartalor.lite.been.ZYLogin;
import com.gartalor.lite.been.ZYZhaoHuiPassword;

/**
 * Interfaces the login screens, presenters and server calls share, with who implements and uses
 * each.
 * AccountApi: implemented by AccountApiImpl2; used by LoginPresenterImpl.
 * AccountRepository: implemented by LoginApiImpl; used by PasswordPresenter.
 * LoginView: implemented by ZYBindPhoneActivity, ZYLoginActivity, ZYLoginVerificationActivity,
 * ZYMessageLoginActivity; used by LoginPresenterImpl.
 */
public interface LoginContract {
    interface AccountApi {
        void sendSmsCode(int codeType, String phone, ResultCallback<ZYZhaoHuiPassword> callback);
        void checkWeChat(String openId, ResultCallback<ZYCheckWeChat> callback);
        void login(Context context, int loginType, String account, String password, String id, String name, ResultCallback<ZYLogin> callback);
    }

    interface AccountRepository {
        void login(Context context, int loginType, String userName, String password, String phone, ResultCallback<ZYLogin> callback);
        void verifyLogin(String phone, String YZM, String regSign, ResultCallback<ZYZhaoHuiPassword> callback);
        void sendSmsCode(String phone, ResultCallback<ZYZhaoHuiPassword> callback);
    }

    interface LoginView {
        void onWeChatChecked(ZYCheckWeChat zyCheckWeChat);
        void onLoginSuccess(ZYLogin zyLogin);
        void onCodeSent(ZYZhaoHuiPassword zhaoHuiPassword);
        void showToast(String msg);
        void hideLoading();
        void showLoading();
    }
}
