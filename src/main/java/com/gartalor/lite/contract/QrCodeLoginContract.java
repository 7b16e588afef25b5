package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYBaseHttpObjectBean;

public interface QrCodeLoginContract {
    interface QrCodeLoginView {
        void onAuthResult(ZYBaseHttpObjectBean authResult);
    }

    interface QrCodePresenterContract {
        void updateQrCodeState(int status, String RandomNumber);
    }
}
