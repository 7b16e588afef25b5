package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.been.ZYLearningManagerServiceBeen;

/**
 * Interfaces shared by the learning service screens, presenters and server calls.
 * LearningApplyApi: implemented by LearningApplyRequest.
 */
public interface LearningServiceContract {
    interface LearningApplyApi {
        void getUserApplyService(String pageIndex, String pageSize, ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerServiceBeen>> resultCallback);
    }
}
