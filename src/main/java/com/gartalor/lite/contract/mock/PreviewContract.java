package com.gartalor.lite.contract.mock;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ModeReportBean;

/**
 * Interfaces the preview screens, presenters and server calls share, with who implements and uses
 * each.
 * DataSource: implemented by MockPreviewDataSource.
 */
public interface PreviewContract {
    interface DataSource {
        void loadPreviewExams(String subjectId, ResultCallback<ModeReportBean> callback);
    }
}
