package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYCommonBean;

public interface NickNameContract {
    interface Presenter {
        void updateNickName(String nickName);
    }

    interface View {
        void showLoading();
        void hideLoading();
        void onLoginInvalid(String errMsg);
        void onNickNameUpdated(ZYCommonBean bean);
    }
}
