package com.gartalor.lite.contract.invoice;

import com.gartalor.lite.been.ZYInvoiceElecHistoryBean;

public interface InvoiceContractView {
    void showLoading();
    void hideLoading();
    void showError(String message);
    void onElecInvoicesLoaded(String list);
    void onLoginInvalid(String errMsg);
    void onInvoiceHistoryLoaded(ZYInvoiceElecHistoryBean result);
}
