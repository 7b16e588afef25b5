/*
 * Declares the calls that load a class's lessons, playback lessons and handouts. Each call is
 * paged by a pageIndex and pageSize pair and returns nothing, so results reach the caller some
 * other way.
 */
package com.gartalor.lite.contract.course;

/**
 * Interface for the course list presenter.
 * Implemented by CourseListPresenterImpl.
 */
public interface CourseListPresenter {
    void loadPlaybackLessons(int classId, int subjectId, int classType, int pageIndex, int pageSize);
    void loadHandouts(int classId, int pageIndex, int pageSize);
    void loadClassLessons(int type, int classId, int subjectId, int classType, int pageIndex, int pageSize);
    void loadLessonsByLessonId(int classId, int lessonId, int subjectId, int type, int pageIndex, int pageSize);
}
