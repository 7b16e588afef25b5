package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYZhaoHuiPassword;

public interface MobileUpdateContract {
    interface MobileUpdateView {
        void showMessage(String message);
        void hideLoading();
        void showLoading();
        void showError(String message);
        void onModifySuccess(ZYZhaoHuiPassword v);
    }

    interface Model {
    }

    interface Presenter {
        void updateMobile();
    }

    interface View {
        void showLoading();
        void hideLoading();
        void showError(String str);
        void onAuthExpired(String message);
        void onMobileUpdated(ZYZhaoHuiPassword data);
    }
}
