package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYLearningManagerDetailsBeen;

/**
 * Interfaces the service record screens, presenters and server calls share, with who implements
 * and uses each.
 * ServiceRecordActions: implemented by ServiceRecordPresenter.
 * ServiceRecordView: used by ServiceRecordPresenter.
 */
public interface ServiceRecordContract {
    interface ServiceRecordActions {
        void loadRecord(String serviceType, String recordId);
    }

    interface ServiceRecordView {
        void showLoading();
        void hideLoading();
        void showError(String message);
        void onAuthExpired(String errMsg);
        void showRecordInfo(ZYLearningManagerDetailsBeen data);
    }
}
