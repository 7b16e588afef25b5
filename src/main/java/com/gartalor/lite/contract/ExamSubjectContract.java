package com.gartalor.lite.contract;

import com.gartalor.lite.been.CourseSingleBean;
import com.gartalor.lite.been.ZYTiKuKaoShi;

/**
 * Interfaces the exam subject screens, presenters and server calls share, with who implements and
 * uses each.
 * ExamSubjectPresenterContract: implemented by ExamSubjectPresenter.
 * ExamSubjectView: used by ExamSubjectPresenter.
 */
public interface ExamSubjectContract {
    interface ExamSubjectPresenterContract {
        void loadSubjectPaper(int subjectID);
        void loadLessonData(int lessonID);
    }

    interface ExamSubjectView {
        void hideLoading();
        void showError(String message);
        void handleLoginExpired(String errMsg);
        void showSubjectPaper(ZYTiKuKaoShi data);
        void showLessonData(CourseSingleBean data);
    }
}
