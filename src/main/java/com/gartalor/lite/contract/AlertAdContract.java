package com.gartalor.lite.contract;

import com.gartalor.lite.been.AlertGuangGaoBean;

public interface AlertAdContract {
    interface AlertAdPresenterContract {
        void getData();
    }

    interface AlertAdView {
        void showErrorDialog(String errCode);
        void showAlertAd(AlertGuangGaoBean alertGuangGaoBean, int value);
    }
}
