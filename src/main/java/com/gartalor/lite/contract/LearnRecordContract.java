package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYHistory;

public interface LearnRecordContract {
    interface LearnRecordApi {
        void getLearnRecords(int examId, int pageIndex, int pageSize, ResultCallback<ZYHistory> NetworkObserver);
    }

    interface LearnRecordView {
        void loadData();
        void showLessonList(ZYHistory history);
        void releaseRefresh();
        void onViewDestroyed();
    }

    interface Presenter {
        void getLearnRecord(int id, int pageIndex, int pageSize);
    }

    interface View {
        void showLoading();
        void hideLoading();
        void showError(String str);
        void onAuthExpired(String errMsg);
        void showLearnRecord(ZYHistory data);
    }
}
