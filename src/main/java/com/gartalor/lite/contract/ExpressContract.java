package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYInvoiceExpressBean;

/**
 * Interfaces shared by the express screens, presenters and server calls.
 * ExpressPresenterContract: implemented by ExpressPresenter.
 * ExpressView: used by ExpressPresenter.
 */
public interface ExpressContract {
    interface ExpressPresenterContract {
        void queryExpress(String orderId, String invoiceCompany);
    }

    interface ExpressView {
        void showLoading();
        void hideLoading();
        void showMessage(String message);
        void onErrorCode(String errMsg);
        void showExpress(ZYInvoiceExpressBean bean);
    }
}
