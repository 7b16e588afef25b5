package com.gartalor.lite.contract.mock;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ModeReportBean;

public interface PreviewContract {
    interface DataSource {
        void loadPreviewExams(String subjectId, ResultCallback<ModeReportBean> callback);
    }
}
