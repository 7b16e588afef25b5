package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.been.ZYLearningManagerDetailsBeen;

public interface LearningRecordContract {
    interface LearningRecordApi {
        void loadLearningRecordDetail(String serviceType, String recordId, ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerDetailsBeen>> callback);
    }
}
