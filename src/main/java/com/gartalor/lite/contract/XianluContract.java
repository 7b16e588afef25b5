package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYCoursePlayDomainBeen;

/**
 * Interfaces shared by the xianlu screens, presenters and server calls.
 * XianluPresenterContract: implemented by XianluPresenter.
 * XianluView: used by XianluPresenter.
 */
public interface XianluContract {
    interface XianluPresenterContract {
        void loadPlayRoute(String examId);
    }

    interface XianluView {
        void showPlayDomain(ZYCoursePlayDomainBeen resultData);
    }
}
