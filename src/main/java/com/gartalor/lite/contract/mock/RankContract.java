package com.gartalor.lite.contract.mock;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ModeRankBean;

/**
 * Interfaces the rank screens, presenters and server calls share, with who implements and uses
 * each.
 * DataSource: implemented by MockRankDataSource.
 */
public interface RankContract {
    interface DataSource {
        void loadPersonalRank(String paperId, ResultCallback<ModeRankBean> callback);
        void loadRankPage(String paperId, int pageIndex, ResultCallback<ModeRankBean> callback);
    }
}
