package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYOrderPayWxInfo;

/**
 * Interfaces the wx pay screens, presenters and server calls share, with who implements and uses
 * each.
 * Presenter: implemented by WxPayPresenter.
 * View: implemented by ZYOrderPayActivity; used by WxPayPresenter.
 */
public interface WxPayContract {
    interface Presenter {
        void getWxPayInfo(String daiJinQuan, String youHuiQuanId);
    }

    interface View {
        void onWxPayInfo(ZYOrderPayWxInfo data);
        void showError(String message);
        void onAuthExpired(String errMsg);
        void showLoading();
        void hideLoading();
    }
}
