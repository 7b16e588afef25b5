package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYZhaoHuiPassword;

/**
 * Interfaces the change password screens, presenters and server calls share, with who implements
 * and uses each.
 * ChangePasswordModel: implemented by PasswordUpdateService; used by ChangePasswordPresenter.
 * ChangePasswordPresenterContract: implemented by ChangePasswordPresenter.
 * ChangePasswordView: implemented by ZYUpdatePasswordActivity; used by ChangePasswordPresenter.
 */
public interface ChangePasswordContract {
    interface ChangePasswordModel {
        void updatePassword(String oldPassword, String password, String rePassword, ResultCallback<ZYZhaoHuiPassword> NetworkObserver);
    }

    interface ChangePasswordPresenterContract {
        void changePassword();
    }

    interface ChangePasswordView {
        void onErrorCode(String message);
        void onPasswordChanged(ZYZhaoHuiPassword zyZhaoHuiPassword);
        void showLoading();
        void hideLoading();
        void showMessage(String message);
    }
}
