package com.gartalor.lite.contract.mycourse;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYMyCourse;

/**
 * Interface for the lesson list.
 * Implemented by LessonListApi; used by MyCoursePresenter.
 */
public interface LessonListContract {
    void getLessonList(int directoryId, int subjectId, int pageIndex, int pageSize, ResultCallback<ZYMyCourse> callback);
}
