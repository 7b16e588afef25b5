package com.gartalor.lite.contract;

import com.gartalor.lite.been.ClassScheduleBean;

public interface ClassScheduleContract {
    interface ClassScheduleView {
        void onScheduleLoaded(ClassScheduleBean liveInfo);
        void onRequestFailed(String error);
    }

    interface Presenter {
        void loadClassSchedule(String examId, String time);
    }
}
