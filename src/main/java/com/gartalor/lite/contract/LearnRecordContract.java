package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYHistory;

/**
 * Interfaces the learn record screens, presenters and server calls share, with who implements and
 * uses each.
 * LearnRecordApi: implemented by LearnRecordService.
 * LearnRecordView: no longer implemented.
 * Presenter: implemented by LearnRecordPresenter.
 * View: implemented by ZYCourseLectureRecodeFragment, ZYTingKeRecordFragment; used by
 * LearnRecordPresenter.
 */
public interface LearnRecordContract {
    interface LearnRecordApi {
        void getLearnRecords(int examId, int pageIndex, int pageSize, ResultCallback<ZYHistory> NetworkObserver);
    }

    interface LearnRecordView {
        void showLessonList(ZYHistory history);
    }

    interface Presenter {
        void getLearnRecord(int id, int pageIndex, int pageSize);
    }

    interface View {
        void showLoading();
        void hideLoading();
        void showError(String str);
        void showToast(String errMsg);
        void showLessonList(ZYHistory data);
    }
}
