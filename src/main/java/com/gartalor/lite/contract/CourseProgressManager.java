package com.gartalor.lite.contract;

import org.json.JSONArray;

/**
 * Interfaces the course progress manager screens, presenters and server calls share, with who
 * implements and uses each.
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
