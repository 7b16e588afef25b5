package com.gartalor.lite.contract;

import android.view.View;

import com.gartalor.lite.been.HandoutDataBeen;
import com.gartalor.lite.been.ZYCourse;
import com.gartalor.lite.been.ZYMyCourse;

import java.util.List;

public interface CourseListener {
    interface CourseView {
        void showError(String errorMessage);
        void hideLoading();
        void showLoading();
        void loadDataIfReady();
        View createContentView();
        void onLazyLoad();
        void showCourse(ZYCourse course);
        void showMyCourse(ZYMyCourse myCourse);
        void showCount(int count);
        void showHandouts(List<HandoutDataBeen> handouts);
        void showMessage(String message);
    }
}
