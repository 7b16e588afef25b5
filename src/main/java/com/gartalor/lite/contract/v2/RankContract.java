package com.gartalor.lite.contract.v2;

import com.gartalor.lite.been.ModeRankBean;

/**
 * Interfaces the rank screens, presenters and server calls share, with who implements and uses
 * each.
 * Listener: used by RankPresenter.
 * Presenter: implemented by RankPresenter.
 * View: implemented by ZYModeRankActivity; used by RankPresenter.
 */
public interface RankContract {
    interface Listener {
    }

    interface Presenter {
        void loadPersonalRank(String paperId);
        void loadTotalRank(String paperId, int pageIndex);
    }

    interface View {
        void showRank(int listType, ModeRankBean result);
        void showError(String error);
        void hideLoading();
        void showMessage(String errMsg);
        void showLoading();
    }
}
