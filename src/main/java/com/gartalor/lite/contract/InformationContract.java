package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYGanXinQUCourse;

public interface InformationContract {
    interface LikedCourseContract {
        void loadLikedCourses();
    }

    interface LikedCourseView {
        void showCourseList(ZYGanXinQUCourse classCourse);
        void showToast(String check_network);
        void hideLoading();
        void showLoading();
        void showErrorMessage(String error);
    }

    interface Model {
        void getLikeClassList(ResultCallback<ZYGanXinQUCourse> callback);
    }
}
