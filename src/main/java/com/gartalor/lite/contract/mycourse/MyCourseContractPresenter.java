package com.gartalor.lite.contract.mycourse;

public interface MyCourseContractPresenter {
    void loadLessons(int lessonId, int subjectId, int pageIndex, int pageSize);
}
