package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.been.ZYLearningManagerServiceBeen;

/**
 * Interfaces the learning service screens, presenters and server calls share, with who implements
 * and uses each.
 * LearningApplyApi: implemented by LearningApplyRequest.
 */
public interface LearningServiceContract {
    interface LearningApplyApi {
        void getUserApplyService(String pageIndex, String pageSize, ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerServiceBeen>> resultCallback);
    }
}
