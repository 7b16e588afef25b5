package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.been.ZYLearningManagerDetailsBeen;

/**
 * Interfaces the learning record screens, presenters and server calls share, with who implements
 * and uses each.
 * LearningRecordApi: implemented by LearningRecordApiImpl.
 */
public interface LearningRecordContract {
    interface LearningRecordApi {
        void loadLearningRecordDetail(String serviceType, String recordId, ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerDetailsBeen>> callback);
    }
}
