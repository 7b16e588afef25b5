package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYHuiFang;

/**
 * Interfaces the live replay screens, presenters and server calls share, with who implements and
 * uses each.
 * LiveReplayActions: implemented by LiveReplayPresenter.
 */
public interface LiveReplayContract {
    interface LiveReplayActions {
        void loadReplay(int subId);
    }

    interface LiveReplayView {
        void showLoading();
        void showMessage(String errMsg);
        void onReplaySuccess(ZYHuiFang result);
        void hideLoading();
        void showError(String msg);
    }
}
