package com.gartalor.lite.contract;

import com.gartalor.lite.been.AlertGuangGaoBean;

/**
 * Interfaces the alert ad screens, presenters and server calls share, with who implements and
 * uses each.
 * AlertAdPresenterContract: implemented by AlertAdPresenter.
 * AlertAdView: used by AlertAdPresenter.
 */
public interface AlertAdContract {
    interface AlertAdPresenterContract {
        void getData();
    }

    interface AlertAdView {
        void showErrorDialog(String errCode);
        void showAlertAd(AlertGuangGaoBean alertGuangGaoBean, int type);
    }
}
