package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYHuiFang;

public interface RecordContract2 {
    interface RecordView {
        void showToast(String msg);
        void hideLoading();
        void showLoading();
        void onLoginInvalid(String msg);
        void onReplayLoaded(ZYHuiFang data);
    }
}
