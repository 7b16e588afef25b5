package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYTiKuKaoShi;

/**
 * Interfaces the exam question screens, presenters and server calls share, with who implements
 * and uses each.
 * ExamApi: used by ExamQuestionPresenter.
 * ExamQuestionPresenterContract: implemented by ExamQuestionPresenter.
 * ExamQuestionView: implemented by ZYTiKuKaoShiAvtivity; used by ExamQuestionPresenter.
 */
public interface ExamQuestionContract {
    interface ExamApi {
    }

    interface ExamQuestionPresenterContract {
        void loadExamQuestions(int typeId, int typeRelationId, int recordCount, String subjectId);
    }

    interface ExamQuestionView {
        void onExamQuestionsLoaded(ZYTiKuKaoShi mPaper);
        void onTokenInvalid(String msg);
        void showLoading();
        void hideLoading();
        void showError(String message);
    }
}
