package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYShiTing;

public interface ShiTingListContract {
    interface ShiTingApi {
    }

    interface ShiTingListPresenterContract {
        void loadShiTingList(int examID, int subjectID);
    }

    interface ShiTingListView {
        void showLoading();
        void hideLoading();
        void showError(String message);
        void showShiTingList(ZYShiTing data);
    }
}
