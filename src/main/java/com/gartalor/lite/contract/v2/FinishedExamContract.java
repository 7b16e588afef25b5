package com.gartalor.lite.contract.v2;

import com.gartalor.lite.been.ZYCommonBean;
import com.gartalor.lite.been.event.ModeJoinBean;

/**
 * Interfaces the finished exam screens, presenters and server calls share, with who implements
 * and uses each.
 * Presenter: implemented by FinishedExamPresenter.
 * View: used by FinishedExamPresenter.
 */
public interface FinishedExamContract {
    interface Presenter {
        void loadFinishedExams(String kId);
        void loadRankStatus(String paperId);
    }

    interface View {
        void showLoading();
        void hideLoading();
        void showMessage(String errMsg);
        void showExams(ModeJoinBean.ResultDataBean resultData);
        void showError(String error);
        void showRankStatus(ZYCommonBean result, String paperId);
    }
}
