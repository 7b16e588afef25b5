package com.gartalor.lite.contract.mode;

import com.gartalor.lite.been.ZYCommonBean;
import com.gartalor.lite.been.event.ModeJoinBean;

public interface ModeContract {
    interface ModeView {
        void onLazyLoad();
        void hideLoading();
        void onModeListLoaded(ModeJoinBean.ResultDataBean bean);
        void onRankStatusLoaded(ZYCommonBean bean, String paperId);
    }
}
