package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ClassScheduleBean;

/**
 * Interfaces shared by the live schedule screens, presenters and server calls.
 * LiveScheduleApi: implemented by LiveScheduleService.
 */
public interface LiveScheduleContract {
    interface LiveScheduleApi {
        void getLiveClassSchedule(String examId, String date, ResultCallback<ClassScheduleBean> NetworkObserver);
    }
}
