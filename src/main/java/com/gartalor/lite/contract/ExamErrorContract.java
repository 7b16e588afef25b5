package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYTiKuKaoShi;

/**
 * Interfaces the exam error screens, presenters and server calls share, with who implements and
 * uses each.
 * ExamErrorApi: implemented by ExamErrorReportRequest; used by ErrorReportPresenter.
 * Presenter: implemented by ErrorReportPresenter.
 * View: implemented by ZYTiKuKaoShiAvtivity, ZYTiKuKaoShiRecordAvtivity; used by
 * ErrorReportPresenter.
 */
public interface ExamErrorContract {
    interface ExamErrorApi {
        void uploadSubjectError(int paperId, int sbjId, ResultCallback<ZYTiKuKaoShi> resultCallback);
    }

    interface Presenter {
        void reportError(int paperId, int sbjId);
    }

    interface View {
        void hideLoading();
        void showLoading();
        void showError(String message);
    }
}
