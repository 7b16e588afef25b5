package com.gartalor.lite.contract.mode;

import com.gartalor.lite.been.ZYCommonBean;
import com.gartalor.lite.been.event.ModeJoinBean;

/**
 * Interfaces shared by the mode screens, presenters and server calls.
 * ModeView: implemented by ModeJoinFragment, ModeNoJoinFragment.
 */
public interface ModeContract {
    interface ModeView {
        void onModeListLoaded(ModeJoinBean.ResultDataBean bean);
        void onRankStatusLoaded(ZYCommonBean bean, String paperId);
    }
}
