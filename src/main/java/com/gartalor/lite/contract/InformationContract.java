package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYGanXinQUCourse;

/**
 * Interfaces the information screens, presenters and server calls share, with who implements and
 * uses each.
 * LikedCourseContract: implemented by LikedCoursePresenter.
 * LikedCourseView: implemented by ZYGanXinQuCourseActivity; used by LikedCoursePresenter.
 * Model: implemented by LikeClassApi.
 */
public interface InformationContract {
    interface LikedCourseContract {
        void loadLikedCourses();
    }

    interface LikedCourseView {
        void showCourseList(ZYGanXinQUCourse classCourse);
        void showErrorMessage(String error);
        void showLoading();
        void hideLoading();
        void showMessage(String message);
    }

    interface Model {
        void getLikeClassList(ResultCallback<ZYGanXinQUCourse> callback);
    }
}
