package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYHistory;

/**
 * Interfaces shared by the ting ke record screens, presenters and server calls.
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
