package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYLiveActive;

/**
 * Interfaces shared by the live active screens, presenters and server calls.
 * LiveActivePresenterContract: implemented by LiveActivePresenter.
 * LiveActiveView: used by LiveActivePresenter.
 */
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
