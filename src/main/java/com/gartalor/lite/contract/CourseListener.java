package com.gartalor.lite.contract;

import com.gartalor.lite.been.HandoutDataBeen;
import com.gartalor.lite.been.ZYCourse;
import com.gartalor.lite.been.ZYMyCourse;

import java.util.List;

/**
 * Interfaces the course listener screens, presenters and server calls share, with who implements
 * and uses each.
 * CourseView: unused.
 */
public interface CourseListener {
    interface CourseView {
        void showError(String errorMessage);
        void hideLoading();
        void showLoading();
        void showCourse(ZYCourse course);
        void showMyCourse(ZYMyCourse myCourse);
        void showCount(int count);
        void showHandouts(List<HandoutDataBeen> handouts);
        void showMessage(String message);
    }
}
