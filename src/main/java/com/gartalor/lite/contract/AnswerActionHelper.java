package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYCommonBean;

public interface AnswerActionHelper {
    interface CommonStatusPresenterContract {
        void checkCommon(int type, int id);
        void getData();
    }

    interface CommonStatusView {
        void onCommonResult(ZYCommonBean data, int which);
        void hideLoading();
        void showTip(String message);
        void onPrepareSubmit(ZYCommonBean data, int status);
        void showMessage(String message);
    }
}
