package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYCommonBean;

/**
 * Interfaces the question status screens, presenters and server calls share, with who implements
 * and uses each.
 * QuestionStatusApi: implemented by QuestionStatusService.
 */
public interface QuestionStatusContract {
    interface QuestionStatusApi {
        void getQuestionStatus(ResultCallback<ZYCommonBean> NetworkObserver);
        void checkCommonLesson(int type, int id, ResultCallback<ZYCommonBean> NetworkObserver);
    }
}
