package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYSmsBean;

/**
 * Interfaces the sms auth screens, presenters and server calls share, with who implements and
 * uses each.
 * SmsAuthPresenterContract: implemented by SmsAuthPresenter.
 * SmsAuthView: used by SmsAuthPresenter.
 */
public interface SmsAuthContract {
    interface SmsAuthPresenterContract {
        void requestAuthKey(String userName, int type);
    }

    interface SmsAuthView {
        void showLoading();
        void hideLoading();
        void handleLoginExpired(String errMsg);
        void showSmsResult(ZYSmsBean data);
        void showError(String message);
    }
}
