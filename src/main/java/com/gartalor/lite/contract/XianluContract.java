package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYCoursePlayDomainBeen;

public interface XianluContract {
    interface XianluPresenterContract {
        void loadPlayRoute(String examId);
    }

    interface XianluView {
        void showPlayDomain(ZYCoursePlayDomainBeen resultData);
    }
}
