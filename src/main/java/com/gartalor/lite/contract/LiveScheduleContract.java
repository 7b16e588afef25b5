package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ClassScheduleBean;

/**
 * Interfaces the live schedule screens, presenters and server calls share, with who implements
 * and uses each.
 * LiveScheduleApi: implemented by LiveScheduleService.
 */
public interface LiveScheduleContract {
    interface LiveScheduleApi {
        void getLiveClassSchedule(String examId, String date, ResultCallback<ClassScheduleBean> NetworkObserver);
    }
}
