package com.gartalor.lite.contract.mock;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ModeReportCardBean;

public interface ReportCardContract {
    interface DataSource {
        void loadReportCard(String subjectId, String questionId, ResultCallback<ModeReportCardBean> callback);
    }
}
