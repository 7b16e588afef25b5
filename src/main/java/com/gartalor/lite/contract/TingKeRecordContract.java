package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYHistory;

/**
 * Interfaces the ting ke record screens, presenters and server calls share, with who implements
 * and uses each.
 * TingKeRecordView: implemented by ZYTingKeRecordFragment.
 */
public interface TingKeRecordContract {
    interface TingKeRecordView {
        void showHistory(ZYHistory data);
        void showToast(String message);
        void hideLoading();
        void showLoading();
        void showError(String msg);
    }
}
