package com.gartalor.lite.contract.v2;

import com.gartalor.lite.been.ModeRankBean;

public interface RankContract {
    interface Listener {
    }

    interface Presenter {
        void loadPersonalRank(String paperId);
        void loadTotalRank(String paperId, int pageIndex);
    }

    interface View {
        void hideLoading();
        void showMessage(String errMsg);
        void showRank(int value, ModeRankBean result);
        void showError(String error);
        void showLoading();
    }
}
