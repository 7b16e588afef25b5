package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYErrorPaperDetail;
import com.gartalor.lite.been.ZYTExamPaper;
import com.gartalor.lite.been.ZYTExamPaperState;

/**
 * Interfaces the error detail screens, presenters and server calls share, with who implements and
 * uses each.
 * ErrorDetailView: implemented by ZYTiKuErrorDetailFragment; used by ErrorDetailPresenter.
 */
public interface ErrorDetailContract {
    interface ErrorDetailView {
        void onDeleteResult(ZYErrorPaperDetail testPaperStateData);
        void onExamStateLoaded(ZYTExamPaper testPaperStateData, ZYErrorPaperDetail.ResultDataBean bean);
        void onOperateResult(ZYTExamPaperState ExamPaperState);
        void onPaperListLoaded(ZYErrorPaperDetail paperDetail);
        void onRefreshFinished();
        void showError(String message);
        void showToast(String message);
        void showLoading();
    }
}
