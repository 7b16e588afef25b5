package com.gartalor.lite.contract.invoice;

import com.gartalor.lite.been.ZYInvoiceElecHistoryBean;

/**
 * Interface for the invoice contract view.
 * Implemented by ZYInvoiceElecDetailsActivity, ZYInvoiceElecHistoryActivity; used by
 * InvoicePresenter3.
 */
public interface InvoiceContractView {
    void onInvoiceHistoryLoaded(ZYInvoiceElecHistoryBean result);
    void onElecInvoicesLoaded(String list);
    void showError(String message);
    void onLoginInvalid(String errMsg);
    void showLoading();
    void hideLoading();
}
