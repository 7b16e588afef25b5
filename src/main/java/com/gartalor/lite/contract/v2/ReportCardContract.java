package com.gartalor.lite.contract.v2;

import com.gartalor.lite.been.ModeReportCardBean;

/**
 * Interfaces the report card screens, presenters and server calls share, with who implements and
 * uses each.
 * Presenter: implemented by ReportCardPresenter.
 * View: implemented by ZyModeReportActivity; used by ReportCardPresenter.
 */
public interface ReportCardContract {
    interface Presenter {
        void loadReportCard(String paperId, String rId);
    }

    interface View {
        void showReportCard(ModeReportCardBean result);
        void showError(String error);
        void hideLoading();
        void showMessage(String errMsg);
    }
}
