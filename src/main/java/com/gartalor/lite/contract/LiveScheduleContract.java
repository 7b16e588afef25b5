package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ClassScheduleBean;

public interface LiveScheduleContract {
    interface LiveScheduleApi {
        void getLiveClassSchedule(String examId, String date, ResultCallback<ClassScheduleBean> NetworkObserver);
    }
}
