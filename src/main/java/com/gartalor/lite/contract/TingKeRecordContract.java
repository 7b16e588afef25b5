package com.gartalor.lite.contract;

import android.view.View;

import com.gartalor.lite.been.ZYHistory;

public interface TingKeRecordContract {
    interface TingKeRecordView {
        View createContentView();
        void loadData();
        void showHistory(ZYHistory data);
        void showToast(String message);
        void hideLoading();
        void showLoading();
        void showError(String msg);
    }
}
