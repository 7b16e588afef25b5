package com.gartalor.lite.contract.mycourse;

/**
 * Interface for the my course contract presenter.
 * Implemented by MyCoursePresenter.
 */
public interface MyCourseContractPresenter {
    void loadLessons(int lessonId, int subjectId, int pageIndex, int pageSize);
}
