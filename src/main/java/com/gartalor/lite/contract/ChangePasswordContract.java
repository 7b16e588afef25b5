package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYZhaoHuiPassword;

public interface ChangePasswordContract {
    interface ChangePasswordModel {
        void updatePassword(String oldPassword, String password, String rePassword, ResultCallback<ZYZhaoHuiPassword> NetworkObserver);
    }

    interface ChangePasswordPresenterContract {
        void changePassword();
    }

    interface ChangePasswordView {
        void showLoading();
        void hideLoading();
        void showMessage(String message);
        void onErrorCode(String message);
        void onPasswordChanged(ZYZhaoHuiPassword zyZhaoHuiPassword);
    }
}
