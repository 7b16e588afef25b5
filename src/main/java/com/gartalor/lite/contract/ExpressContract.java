package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYInvoiceExpressBean;

/**
 * Interfaces the express screens, presenters and server calls share, with who implements and uses
 * each.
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
