package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYBaseHttpObjectBean;

/**
 * Interfaces the qr code login screens, presenters and server calls share, with who implements
 * and uses each.
 * QrCodeLoginView: implemented by QrCodeLoginActivity; used by QrCodeLoginPresenter.
 * QrCodePresenterContract: implemented by QrCodeLoginPresenter.
 */
public interface QrCodeLoginContract {
    interface QrCodeLoginView {
        void onAuthResult(ZYBaseHttpObjectBean authResult);
        void hideLoading();
        void showMessage(String message);
    }

    interface QrCodePresenterContract {
        void updateQrCodeState(int status, String RandomNumber);
    }
}
