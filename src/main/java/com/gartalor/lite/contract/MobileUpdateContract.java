package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYZhaoHuiPassword;

/**
 * Interfaces the mobile update screens, presenters and server calls share, with who implements
 * and uses each.
 * MobileUpdateView: implemented by ZYUpdateUserMobileActivity; used by MobileUpdatePresenter.
 * Model: used by MobileUpdatePresenter.
 * Presenter: implemented by MobileUpdatePresenter.
 */
public interface MobileUpdateContract {
    interface MobileUpdateView {
        void showError(String message);
        void onModifySuccess(ZYZhaoHuiPassword v);
        void showMessage(String message);
        void showLoading();
        void hideLoading();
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
