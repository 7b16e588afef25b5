package com.gartalor.lite.contract.mock;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ModeReportCardBean;

/**
 * Interfaces the report card screens, presenters and server calls share, with who implements and
 * uses each.
 * DataSource: implemented by MockReportCardDataSource.
 */
public interface ReportCardContract {
    interface DataSource {
        void loadReportCard(String subjectId, String questionId, ResultCallback<ModeReportCardBean> callback);
    }
}
