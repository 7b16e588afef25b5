package com.gartalor.lite.contract;

import com.gartalor.lite.been.ClassScheduleBean;

/**
 * Interfaces the class schedule screens, presenters and server calls share, with who implements
 * and uses each.
 * ClassScheduleView: implemented by ClassScheduleActivity; used by LiveClassSchedulePresenter.
 * Presenter: implemented by LiveClassSchedulePresenter.
 */
public interface ClassScheduleContract {
    interface ClassScheduleView {
        void onScheduleLoaded(ClassScheduleBean liveInfo);
        void onRequestFailed(String error);
        void showLoading();
        void hideLoading();
        void showMessage(String message);
    }

    interface Presenter {
        void loadClassSchedule(String examId, String time);
    }
}
