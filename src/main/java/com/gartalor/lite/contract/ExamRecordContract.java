package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYAllPaperRecord;

/**
 * Interfaces the exam record screens, presenters and server calls share, with who implements and
 * uses each.
 * ExamRecordApi: implemented by ExamRecordService.
 * ExamRecordView: implemented by ZYKaoshiRecordFragment; used by ExamRecordPresenter.
 * Presenter: implemented by ExamRecordPresenter.
 * View: no longer used (ExamRecordPresenter takes ExamRecordView).
 */
public interface ExamRecordContract {
    interface ExamRecordApi {
        void loadExamRecords(int zuoTiMoShi, ResultCallback<ZYAllPaperRecord> NetworkObserver);
    }

    interface ExamRecordView {
        void showToast(String msg);
        void hideLoading();
        void showLoading();
        void showError(String error);
        void showRecords(ZYAllPaperRecord paperRecord);
    }

    interface Presenter {
        void getExamRecordList(int mode);
    }

    interface View {
        void showLoading();
        void hideLoading();
        void showError(String str);
        void onAuthExpired(String errMsg);
        void showExamRecords(ZYAllPaperRecord data);
    }
}
