package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYTiKuKaoShi;

/**
 * Interfaces shared by the exam question screens, presenters and server calls.
 * ExamApi: used by ExamQuestionPresenter.
 * ExamQuestionPresenterContract: implemented by ExamQuestionPresenter.
 * ExamQuestionView: used by ExamQuestionPresenter.
 */
public interface ExamQuestionContract {
    interface ExamApi {
    }

    interface ExamQuestionPresenterContract {
        void loadExamQuestions(int typeId, int typeRelationId, int recordCount, String subjectId);
    }

    interface ExamQuestionView {
        void showLoading();
        void hideLoading();
        void showError(String message);
        void onTokenInvalid(String errMsg);
        void onExamQuestionsLoaded(ZYTiKuKaoShi zyBeen);
    }
}
