package com.gartalor.lite.contract.mock;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYCommonBean;
import com.gartalor.lite.been.event.ModeJoinBean;

/**
 * Interfaces the contest screens, presenters and server calls share, with who implements and uses
 * each.
 * DataSource: implemented by MockContestDataSource.
 */
public interface ContestContract {
    interface DataSource {
        void loadFinishedExams(String subjectId, ResultCallback<ModeJoinBean> callback);
        void loadRankVisibility(String paperId, ResultCallback<ZYCommonBean> callback);
    }
}
