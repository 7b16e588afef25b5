package com.gartalor.lite.contract.v2;

import com.gartalor.lite.been.ModeReportCardBean;

public interface ReportCardContract {
    interface Presenter {
        void loadReportCard(String paperId, String rId);
    }

    interface View {
        void hideLoading();
        void showMessage(String errMsg);
        void showReportCard(ModeReportCardBean result);
        void showError(String error);
    }
}
