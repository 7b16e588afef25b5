package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYZhaoHuiPassword;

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
        void showMessage(String message);
        void hideLoading();
        void showLoading();
        void onPasswordResult(ZYZhaoHuiPassword baseHttpObjectBean, int type);
        void onLoginRequired(String msg);
    }
}
