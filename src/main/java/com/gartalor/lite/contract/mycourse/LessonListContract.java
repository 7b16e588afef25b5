package com.gartalor.lite.contract.mycourse;

/**
 * Interface for the lesson list.
 * Implemented by LessonListApi; used by MyCoursePresenter.
 */
public interface LessonListContract {
}
