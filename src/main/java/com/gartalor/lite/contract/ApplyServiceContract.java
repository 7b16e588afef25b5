package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.been.ZYLearningManagerApplyServiceBeen;
import com.gartalor.lite.been.ZYLearningManagerDirectoryInfoBeen;

import java.util.List;

/**
 * Interfaces the apply service screens, presenters and server calls share, with who implements
 * and uses each.
 * ApplyApi: implemented by ApplyRequest.
 */
public interface ApplyServiceContract {
    interface ApplyApi {
        void deleteApplyService(String appointmentId, ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>> resultCallback);
        void getDirectoryInfo(ResultCallback<ZYBaseHttpObjectBean<List<ZYLearningManagerDirectoryInfoBeen>>> resultCallback);
        void updateApplyService(String questionType, String appointmentId, String examId, String subjectId, String questionDescribe, String questionImage, String type, ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>> resultCallback);
    }
}
