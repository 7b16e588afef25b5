package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYQuestionAnsterBeen;
import com.gartalor.lite.been.ZYQuestionAnsterListBeen;

import java.util.List;
import java.util.Map;

/**
 * Interfaces the question answer screens, presenters and server calls share, with who implements
 * and uses each.
 * QuestionApi: implemented by QuestionApiImpl; used by QuestionPresenter3.
 * QuestionPresenterContract: implemented by QuestionPresenter3.
 * QuestionView: implemented by QuestionAnsterMyFragment; used by QuestionPresenter3.
 */
public interface QuestionAnswerContract {
    interface QuestionApi {
        void getMyQuestionList(String id, ResultCallback<ZYQuestionAnsterListBeen> callback);
        void rateQuestion(String questionId, String star, ResultCallback<ZYQuestionAnsterBeen> callback);
        void submitFollowUpQuestion(List<Map<String, String>> list, String content, String questionId, String banBen, ResultCallback<ZYQuestionAnsterBeen> callback);
    }

    interface QuestionPresenterContract {
        void loadQuestions(String lessonId);
        void submitAnswer(List<Map<String, String>> list, String questionContent, String questionId, String version);
        void praiseAnswer(String questionId, String score);
    }

    interface QuestionView {
        void onQuestionsLoaded(ZYQuestionAnsterListBeen data);
        void onEvaluateSuccess(ZYQuestionAnsterBeen data);
        void showToast(String toastMessage);
        void showLoading();
        void hideLoading();
        void onReplySuccess(ZYQuestionAnsterBeen data);
        void showTip(String message);
    }
}
