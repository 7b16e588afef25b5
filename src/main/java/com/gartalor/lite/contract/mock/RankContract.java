package com.gartalor.lite.contract.mock;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ModeRankBean;

public interface RankContract {
    interface DataSource {
        void loadPersonalRank(String paperId, ResultCallback<ModeRankBean> callback);
        void loadRankPage(String paperId, int pageIndex, ResultCallback<ModeRankBean> callback);
    }
}
