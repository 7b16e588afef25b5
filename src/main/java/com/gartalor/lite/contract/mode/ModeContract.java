package com.gartalor.lite.contract.mode;

import com.gartalor.lite.been.ZYCommonBean;
import com.gartalor.lite.been.event.ModeJoinBean;

/**
 * Interfaces the mode screens, presenters and server calls share, with who implements and uses
 * each.
 * ModeView: implemented by ModeJoinFragment, ModeNoJoinFragment.
 */
public interface ModeContract {
    interface ModeView {
        void onModeListLoaded(ModeJoinBean.ResultDataBean bean);
        void onRankStatusLoaded(ZYCommonBean bean, String paperId);
        void showLoading();
        void hideLoading();
        void showMessage(String errMsg);
        void showError(String error);
    }
}
