package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYMyCourse;

public interface LessonList {
    interface LessonListContract {
        void getLessonList(int directoryId, int subjectId, int pageIndex, int pageSize, ResultCallback<ZYMyCourse> callback);
    }
}
