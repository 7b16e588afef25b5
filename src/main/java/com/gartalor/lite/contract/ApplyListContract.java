package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYLearningManagerServiceBeen;

/**
 * Interfaces the apply list screens, presenters and server calls share, with who implements and
 * uses each.
 * Presenter: implemented by ApplyListPresenter.
 * View: used by ApplyListPresenter.
 */
public interface ApplyListContract {
    interface Presenter {
        void loadApplyList(String pageIndex, String pageSize);
    }

    interface View {
        void showLoading();
        void hideLoading();
        void showError(String msg);
        void showErrorCode(String errMsg);
        void showServices(ZYLearningManagerServiceBeen data);
    }
}
