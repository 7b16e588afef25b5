package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYZhaoHuiPassword;

/**
 * Interfaces the password verifier screens, presenters and server calls share, with who
 * implements and uses each.
 * AccountApi: implemented by AccountApiImpl.
 * PasswordActions: implemented by PasswordPresenter2.
 * PasswordView: implemented by ZYCancelAccountVerifycationActivity, ZYSettingActivity,
 * ZYSystemPermissionActivity; used by PasswordPresenter2.
 */
public interface PasswordVerifier {
    interface AccountApi {
        void checkUserId(ResultCallback<ZYZhaoHuiPassword> callback);
        void sendSmsCode(int type, String mobile, ResultCallback<ZYZhaoHuiPassword> callback);
        void verifyCode(String code, String mobile, ResultCallback<ZYZhaoHuiPassword> callback);
    }

    interface PasswordActions {
        void sendSms(int type, String phone);
        void deleteUser(String code, String phone);
        void checkUser();
    }

    interface PasswordView {
        void onPasswordChecked(ZYZhaoHuiPassword password, int requestType);
        void showMessage(String meg);
        void hideLoading();
        void showLoading();
        void onLoginRequired(String msg);
    }
}
