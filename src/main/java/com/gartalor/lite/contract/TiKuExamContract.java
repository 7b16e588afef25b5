package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYTiKuExam;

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
