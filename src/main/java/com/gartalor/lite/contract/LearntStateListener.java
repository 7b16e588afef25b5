/*
 * Declares the lesson learnt-state screen: an API for learnt and not-learnt lesson queries,
 * presenter actions that trigger them, and two view interfaces that receive the results. Every
 * query and action takes the same nine int ids, from directory down to class type. Each result is
 * a ZYCourseLearnt, delivered through a ResultCallback and then a view method.
 */
package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYCourseLearnt;

/**
 * Interfaces the learnt state listener screens, presenters and server calls share, with who
 * implements and uses each.
 * LearntView: implemented by ZYCourseDetailFragment; used by CourseLearntPresenter.
 * LessonLearntContract: implemented by LessonLearntApi.
 * Presenter: implemented by CourseLearntPresenter.
 * View: unused.
 */
public interface LearntStateListener {
    interface LearntView {
        void hideLoading();
        void showLoading();
        void showError(String errMsg);
        void handleLoginExpired(String errMsg);
        /**
         * Receives an int state rather than a bean.
         */
        void onStateChanged(int state);
        void onLearntMarked(ZYCourseLearnt info);
        void onLearntUnmarked(ZYCourseLearnt info);
    }

    interface LessonLearntContract {
        /**
         * The nine int ids are positional, so callers must keep this exact order; getLearntLessons
         * uses the same list.
         */
        void getNotLearntLessons(int DirectoryId, int ExamId, int SubjectId, int FourColumnId, int FiveColumnId, int SixColumnId, int LessonId, int ClassId, int ClassTypeId, ResultCallback<ZYCourseLearnt> callback);
        void getLearntLessons(int DirectoryId, int ExamId, int SubjectId, int FourColumnId, int FiveColumnId, int SixColumnId, int LessonId, int ClassId, int ClassTypeId, ResultCallback<ZYCourseLearnt> callback);
    }

    interface Presenter {
        /**
         * Mirrors the API's nine-id order, with SbjId in the SubjectId slot.
         */
        void loadLessonLearnt(int DirectoryId, int ExamId, int SbjId, int FourColumnId, int FiveColumnId, int SixColunmId, int LessonId, int ClassId, int ClassTypeId);
        void loadLessonLearntRecord(int DirectoryId, int ExamId, int SbjId, int FourColumnId, int FiveColumnId, int SixColunmId, int LessonId, int ClassId, int ClassTypeId);
    }

    /**
     * Offers the same calls as LearntView under other names, with separate methods for learnt and
     * record results.
     */
    interface View {
        void showLoading();
        void hideLoading();
        void showError(String errMsg);
        void showLoginExpired(String errMsg);
        void showLessonLearnt(ZYCourseLearnt data);
        void showLessonLearntRecord(ZYCourseLearnt data);
    }
}
