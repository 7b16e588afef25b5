package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYQuestionAnsterBeen;
import com.gartalor.lite.been.ZYQuestionAnsterListBeen;

import java.util.List;
import java.util.Map;

/**
 * Interfaces the question screens, presenters and server calls share, with who implements and
 * uses each.
 * Presenter: implemented by QuestionPresenter2.
 * QuestionAskContract: used by QuestionPresenter2.
 * QuestionModel: implemented by QuestionRemote.
 * View: no longer used (QuestionPresenter2 takes QuestionSubmitHelper.QuestionSubmitCallback).
 */
public interface QuestionContract {
    interface Presenter {
        void submitQuestion(List<Map<String, String>> list, String askContent, String lessonId, String classId, String zhiBoOrLuBo, String lessonName, String appThisBanBen);
    }

    interface QuestionAskContract {
    }

    interface QuestionModel {
        void getUserSex(ResultCallback<ZYQuestionAnsterBeen> callback);
        void addQuestion(String questionContent, String lessonId, String classId, ResultCallback<ZYQuestionAnsterBeen> callback);
        void updateUsage(String tableId, String type, ResultCallback<ZYQuestionAnsterBeen> callback);
        void getQuestionDetails(String questionId, String lessonId, String classId, ResultCallback<ZYQuestionAnsterBeen> callback);
        void getQuestionRecordList(String lessonId, String classId, ResultCallback<ZYQuestionAnsterListBeen> callback);
    }

    interface View {
        void showMessage(String error);
        void onLoginInvalid(String errMsg);
        void onQuestionSubmitted(ZYQuestionAnsterBeen bean);
    }
}
