package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYTiKuKaoShi;

/**
 * Interfaces shared by the exam error screens, presenters and server calls.
 * ExamErrorApi: implemented by ExamErrorReportRequest; used by ErrorReportPresenter.
 * Presenter: implemented by ErrorReportPresenter.
 * View: used by ErrorReportPresenter.
 */
public interface ExamErrorContract {
    interface ExamErrorApi {
        void uploadSubjectError(int paperId, int sbjId, ResultCallback<ZYTiKuKaoShi> resultCallback);
    }

    interface Presenter {
        void reportError(int paperId, int sbjId);
    }

    interface View {
        void showLoading();
        void hideLoading();
        void showError(String msg);
    }
}
