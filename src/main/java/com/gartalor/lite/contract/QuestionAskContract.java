package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYQuestionAnsterBeen;

import java.util.List;
import java.util.Map;

/**
 * Interfaces the question ask screens, presenters and server calls share, with who implements and
 * uses each.
 * QuestionAskModel: implemented by QuestionAskRemote.
 */
public interface QuestionAskContract {
    interface QuestionAskModel {
        void submitQuestionWithImages(List<Map<String, String>> imageList, String content, String lessonId, String classId, String zhiBoOrLuBo, String lessonName, String appBanBen, ResultCallback<ZYQuestionAnsterBeen> callback);
    }
}
