package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.CourseCollectionAndLectureColumnBeen;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;

import java.util.List;

public interface CourseCollectionContract {
    interface CourseListContract {
        void loadExamList(String gradeId);
    }

    interface CourseListView {
        void onCourseListLoaded(ZYBaseHttpObjectBean<List<CourseCollectionAndLectureColumnBeen>> listZYBaseHttpObjectBean);
        void onCourseListResult(ZYBaseHttpObjectBean<List<CourseCollectionAndLectureColumnBeen>> result);
    }

    interface ExamListContract {
        void getExamList(String kouyan, ResultCallback<ZYBaseHttpObjectBean<List<CourseCollectionAndLectureColumnBeen>>> callback);
    }
}
