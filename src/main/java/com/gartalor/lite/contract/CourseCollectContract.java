package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYClassShouCan;

/**
 * Interfaces the course collect screens, presenters and server calls share, with who implements
 * and uses each.
 * CourseCollectApi: implemented by CourseCollectRequest.
 */
public interface CourseCollectContract {
    interface CourseCollectApi {
        void getCourseCollectList(int examId, int pageIndex, int pageSize, ResultCallback<ZYClassShouCan> resultCallback);
    }
}
