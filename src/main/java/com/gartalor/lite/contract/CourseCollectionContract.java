package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.CourseCollectionAndLectureColumnBeen;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;

import java.util.List;

/**
 * Interfaces the course collection screens, presenters and server calls share, with who
 * implements and uses each.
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
        void onAuthExpired(String message);
        void showLoading();
        void hideLoading();
        void showMessage(String message);
    }

    interface ExamListContract {
        void getExamList(String kouyan, ResultCallback<ZYBaseHttpObjectBean<List<CourseCollectionAndLectureColumnBeen>>> callback);
    }
}
