package com.gartalor.lite.contract.mycourse;

import com.gartalor.lite.been.ZYMyCourse;

/**
 * Interface for the my course contract view.
 * Used by MyCoursePresenter.
 */
public interface MyCourseContractView {
    void hideLoading();
    void onLessonsLoaded(ZYMyCourse result);
}
