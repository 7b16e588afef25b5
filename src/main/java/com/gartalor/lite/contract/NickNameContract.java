package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYCommonBean;

/**
 * Interfaces the nick name screens, presenters and server calls share, with who implements and
 * uses each.
 * Presenter: implemented by NickNamePresenter.
 * View: implemented by AlterUserNickNameActivity; used by NickNamePresenter.
 */
public interface NickNameContract {
    interface Presenter {
        void updateNickName(String nickName);
    }

    interface View {
        void onLoginInvalid(String errMsg);
        void onNickNameUpdated(ZYCommonBean bean);
        void showLoading();
        void hideLoading();
    }
}
