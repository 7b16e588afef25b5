package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYKaoShiHistory;

/**
 * Interfaces the exam history screens, presenters and server calls share, with who implements and
 * uses each.
 * ExamHistoryApi: implemented by ExamHistoryApiImpl; used by ExamHistoryPresenter.
 * ExamHistoryPresenterContract: implemented by ExamHistoryPresenter.
 * ExamHistoryView: used by ExamHistoryPresenter.
 */
public interface ExamHistoryContract {
    interface ExamHistoryApi {
        void getUserExamRecordList(int paperId, ResultCallback<ZYKaoShiHistory> callback);
    }

    interface ExamHistoryPresenterContract {
        void loadExamHistory();
    }

    interface ExamHistoryView {
        void showLoading();
        void hideLoading();
        void showError(String message);
        void showErrorDialog(String errMsg);
        void showExamHistory(ZYKaoShiHistory zyKaoShiHistory);
    }
}
