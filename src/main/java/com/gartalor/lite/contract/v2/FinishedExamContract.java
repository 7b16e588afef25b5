package com.gartalor.lite.contract.v2;

import com.gartalor.lite.been.ResultDataBean;
import com.gartalor.lite.been.ZYCommonBean;

public interface FinishedExamContract {
    interface Presenter {
        void loadFinishedExams(String kId);
        void loadRankStatus(String paperId);
    }

    interface View {
        void showLoading();
        void hideLoading();
        void showMessage(String errMsg);
        void showExams(ResultDataBean resultData);
        void showError(String error);
        void showRankStatus(ZYCommonBean result, String paperId);
    }
}
