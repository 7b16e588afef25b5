package com.gartalor.lite.contract.course;

import com.gartalor.lite.been.HandoutDataBeen;
import com.gartalor.lite.been.ZYCourse;
import com.gartalor.lite.been.ZYMyCourse;

import java.util.List;

public interface CourseView {
    void showLoading();
    void hideLoading();
    void showError(String errorMsg);
    void onAuthError(String errMsg);
    void onCourseLoaded(ZYCourse brId);
    void onHandoutsLoaded(List<HandoutDataBeen> resultData);
    void onMyCourseLoaded(ZYMyCourse myCourse);
}
