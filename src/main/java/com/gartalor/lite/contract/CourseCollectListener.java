package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.HandoutDataBeen;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.been.ZYCourse;
import com.gartalor.lite.been.ZYMyCourse;

import java.util.List;

/**
 * Interfaces the course collect listener screens, presenters and server calls share, with who
 * implements and uses each.
 * CourseApi: implemented by CourseApiImpl.
 * CourseView: implemented by ZYCourseDetailFragment, ZYCourseFragment,
 * ZYCourseThreeLanMuTypeFragment; used by CourseListPresenterImpl.
 */
public interface CourseCollectListener {
    interface CourseApi {
        void getPlaybackLessons(int classId, int subjectId, int classType, int pageIndex, int pageSize, ResultCallback<ZYCourse> callback);
        void getHandouts(int classId, int pageIndex, int pageSize, ResultCallback<ZYBaseHttpObjectBean<List<HandoutDataBeen>>> callback);
        void getLessonsByLessonId(int classId, int lessonId, int subjectId, int sortType, int pageIndex, int pageSize, ResultCallback<ZYMyCourse> callback);
        void getClassLessons(int sortType, int classId, int subjectId, int classType, int pageIndex, int pageSize, ResultCallback<ZYCourse> callback);
    }

    interface CourseView {
        void showError(String msg);
        void hideLoading();
        void showLoading();
        void handleLoginExpired(String msg);
        void onHandoutsLoaded(List<HandoutDataBeen> messageHandoutsBeen);
        void onCoursesLoaded(ZYCourse course);
        void onMyCourseLoaded(ZYMyCourse myCourse);
    }
}
