package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYLiveActive;

public interface LiveActiveContract {
    interface LiveActivePresenterContract {
        void loadLiveActive();
    }

    interface LiveActiveView {
        void showLoading();
        void hideLoading();
        void showLiveActive(ZYLiveActive data);
        void showError(String message);
    }
}
