package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYLearningManagerServiceBeen;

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
