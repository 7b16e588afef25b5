package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.been.ZYLearningManagerDetailsBeen;

/**
 * Interfaces shared by the learning record screens, presenters and server calls.
 * LearningRecordApi: implemented by LearningRecordApiImpl.
 */
public interface LearningRecordContract {
    interface LearningRecordApi {
        void loadLearningRecordDetail(String serviceType, String recordId, ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerDetailsBeen>> callback);
    }
}
