package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYClassShouCan;

/**
 * Interfaces shared by the course collect screens, presenters and server calls.
 * CourseCollectApi: implemented by CourseCollectRequest.
 */
public interface CourseCollectContract {
    interface CourseCollectApi {
        void getCourseCollectList(int examId, int pageIndex, int pageSize, ResultCallback<ZYClassShouCan> resultCallback);
    }
}
