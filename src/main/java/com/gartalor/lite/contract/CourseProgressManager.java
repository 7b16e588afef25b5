package com.gartalor.lite.contract;

import org.json.JSONArray;

public interface CourseProgressManager {
    interface CourseCompleteCallback {
    }

    interface DownloadRecordContract {
        void saveDownloadRecords(JSONArray jsonArray);
    }
}
