package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYKaoShiHistory;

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
