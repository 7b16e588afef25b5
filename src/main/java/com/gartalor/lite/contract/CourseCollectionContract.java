package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.CourseCollectionAndLectureColumnBeen;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;

import java.util.List;

/**
 * Interfaces shared by the course collection screens, presenters and server calls.
 * CourseListContract: implemented by CourseListPresenter.
 * CourseListView: implemented by ZYCourseCollectionActivity, ZYCourseLectureRecordActivity; used
 * by CourseListPresenter.
 * ExamListContract: implemented by ExamListApi.
 */
public interface CourseCollectionContract {
    interface CourseListContract {
        void loadExamList(String gradeId);
    }

    interface CourseListView {
        void onCourseListLoaded(ZYBaseHttpObjectBean<List<CourseCollectionAndLectureColumnBeen>> listZYBaseHttpObjectBean);
        void onCourseListResult(ZYBaseHttpObjectBean<List<CourseCollectionAndLectureColumnBeen>> result);
        void showLoading();
        void hideLoading();
        void showMessage(String message);
    }

    interface ExamListContract {
        void getExamList(String kouyan, ResultCallback<ZYBaseHttpObjectBean<List<CourseCollectionAndLectureColumnBeen>>> callback);
    }
}
