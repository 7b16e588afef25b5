package com.gartalor.lite.contract;

import org.json.JSONArray;

/**
 * Interfaces shared by the course progress manager screens, presenters and server calls.
 * CourseCompleteCallback: implemented by ZYCourseListActivity; used by DownloadRecordPresenter.
 * DownloadRecordContract: implemented by DownloadRecordPresenter.
 */
public interface CourseProgressManager {
    interface CourseCompleteCallback {
    }

    interface DownloadRecordContract {
        void saveDownloadRecords(JSONArray jsonArray);
    }
}
