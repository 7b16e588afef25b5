package com.gartalor.lite.contract.v2;

import com.gartalor.lite.been.ModeRankBean;

/**
 * Interfaces shared by the rank screens, presenters and server calls.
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
        void showRank(int value, ModeRankBean result);
        void showError(String error);
        void hideLoading();
        void showMessage(String errMsg);
        void showLoading();
    }
}
