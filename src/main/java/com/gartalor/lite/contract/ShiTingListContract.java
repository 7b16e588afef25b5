package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYShiTing;

/**
 * Interfaces shared by the shi ting list screens, presenters and server calls.
 * ShiTingApi: used by ShiTingListPresenter.
 * ShiTingListPresenterContract: implemented by ShiTingListPresenter.
 * ShiTingListView: used by ShiTingListPresenter.
 */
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
