/*
 * Declares the question contract: a presenter takes int ids from the question screens, a service
 * returns each server result through a ResultCallback, and the view receives the typed beans along
 * with loading and message signals.
 */
package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.QuestionOperationBean;
import com.gartalor.lite.been.ZYMyQuestion;
import com.gartalor.lite.been.ZYMyQuestionDetial;

/**
 * Interfaces the question api screens, presenters and server calls share, with who implements and
 * uses each.
 * Presenter: implemented by QuestionPresenter.
 * QuestionApiView: implemented by QuestionDetailFragment, ZYMyQuestionFragment; used by
 * QuestionPresenter.
 * QuestionService: implemented by QuestionServiceImpl.
 */
public interface QuestionApiContract {
    interface Presenter {
        /**
         * The subject id comes before the question id here; QuestionService.getQuestionDetail
         * takes them in the opposite order, so an implementation must swap them when passing them
         * on.
         */
        void loadQuestionDetail(int sbjId, int qId);
        void operateQuestion(int qId, int operationType, boolean isCancel);
        void loadMyQuestions(int id, boolean isSbjId, int pageIndex);
        void saveReplyStar(int questionId, int ReplyStar);
    }

    interface QuestionApiView {
        void onQuestionList(ZYMyQuestion bean);
        void onDetailLoaded(ZYMyQuestionDetial bean);
        /**
         * The operation code and flag arrive together with the bean, so a screen can tell which
         * operateQuestion request the result answers.
         */
        void onOperationResult(QuestionOperationBean bean, int operation, boolean isSet);
        void onEvaluateResult(QuestionOperationBean tActionStatus);
        void onMessage(String message);
        void onLoadFinished();
        void onLoadingShow();
        void onActionRequest(String action);
    }

    interface QuestionService {
        /**
         * The method String comes before the ids, as in getQuestionDetail.
         */
        void getQuestionList(String method, int id, boolean isLesson, int pageIndex, ResultCallback<ZYMyQuestion> resultCallback);
        void operateQuestion(int qId, int typeId, boolean cancel, ResultCallback<QuestionOperationBean> resultCallback);
        void saveQuestionReplyStar(int questionId, int status, ResultCallback<QuestionOperationBean> resultCallback);
        void getQuestionDetail(String method, int questionId, int subjectId, ResultCallback<ZYMyQuestionDetial> resultCallback);
    }
}
