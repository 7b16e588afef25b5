package com.gartalor.lite.contract.mycourse;

import com.gartalor.lite.been.ZYMyCourse;

public interface MyCourseContractView {
    void hideLoading();
    void onLessonsLoaded(ZYMyCourse result);
}
