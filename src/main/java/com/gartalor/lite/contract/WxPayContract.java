package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYOrderPayWxInfo;

public interface WxPayContract {
    interface Presenter {
        void getWxPayInfo(String daiJinQuan, String youHuiQuanId);
    }

    interface View {
        void showLoading();
        void hideLoading();
        void showError(String str);
        void onAuthExpired(String errMsg);
        void onWxPayInfo(ZYOrderPayWxInfo data);
    }
}
