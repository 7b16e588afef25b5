package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYErrorPaperDetail;
import com.gartalor.lite.been.ZYTExamPaper;
import com.gartalor.lite.been.ZYTExamPaperState;

public interface ErrorDetailContract {
    interface ErrorDetailView {
        void onDeleteResult(ZYErrorPaperDetail testPaperStateData);
        void onExamStateLoaded(ZYTExamPaper testPaperStateData, ZYErrorPaperDetail.ResultDataBean bean);
        void onOperateResult(ZYTExamPaperState ExamPaperState);
        void onPaperListLoaded(ZYErrorPaperDetail paperDetail);
        void showToast(String s);
        void onRefreshFinished();
        void showError(String message);
    }
}
