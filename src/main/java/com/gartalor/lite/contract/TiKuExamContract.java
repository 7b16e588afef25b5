package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYTiKuExam;

/**
 * Interfaces the ti ku exam screens, presenters and server calls share, with who implements and
 * uses each.
 * ExamListApi: used by TiKuExamPresenter.
 * TiKuExamRequests: implemented by TiKuExamPresenter.
 * TiKuExamView: used by TiKuExamPresenter.
 */
public interface TiKuExamContract {
    interface ExamListApi {
    }

    interface TiKuExamRequests {
        void loadExamPaperList(int position, boolean isPullup);
    }

    interface TiKuExamView {
        void hideLoading();
        void onErrCode(String errMsg);
        void showError(String errMsg);
        void onExamPaperListLoaded(ZYTiKuExam bean);
    }
}
