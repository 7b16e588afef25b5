package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYOrderPayWxInfo;

/**
 * Interfaces shared by the wx pay screens, presenters and server calls.
 * Presenter: implemented by WxPayPresenter.
 * View: implemented by ZYOrderPayActivity; used by WxPayPresenter.
 */
public interface WxPayContract {
    interface Presenter {
        void getWxPayInfo(String daiJinQuan, String youHuiQuanId);
    }

    interface View {
        void onWxPayInfo(ZYOrderPayWxInfo data);
        void showLoading();
        void hideLoading();
        void showError(String str);
        void onAuthExpired(String errMsg);
    }
}
