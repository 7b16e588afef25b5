package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYShiTing;

/**
 * Interfaces the shi ting screens, presenters and server calls share, with who implements and
 * uses each.
 * ShiTingApi: implemented by ShiTingRequest; used by ShiTingListPresenter.
 * ShiTingListView: implemented by ZYShiTingPageFragment; used by ShiTingListPresenter.
 */
public interface ShiTingContract {
    interface ShiTingApi {
        void getShiTingList(int examId, int subjectId, ResultCallback<ZYShiTing> resultCallback);
    }

    interface ShiTingListView {
        void showError(String errorMsg);
        void showShiTingData(ZYShiTing data);
        void showLoading();
        void hideLoading();
    }
}
