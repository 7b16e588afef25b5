/*
 * Callbacks a presenter uses to show invoice work: loading toggles, orders, the price, a submitted
 * invoice, the invoice list, and three separate channels for error and message text.
 */
package com.gartalor.lite.contract.invoice;

import com.gartalor.lite.been.OrderBeen;
import com.gartalor.lite.been.ZYInvoicePrise;
import com.gartalor.lite.been.ZYKaifapiaoBean;
import com.gartalor.lite.been.ZYKaifapiaoListBean;

import java.util.List;

/**
 * Interface for the invoice view.
 * Used by InvoicePresenter.
 */
public interface InvoiceView {
    void showLoading();
    void hideLoading();
    void onErrCode100(String errMsg);
    void showOrders(List<OrderBeen> resultData);
    void showInvoicePrise(ZYInvoicePrise prise);
    void showMessage(String errMsg);
    void showInvoiceResult(ZYKaifapiaoBean invoiceBeen);
    void showError(String errMsg);
    void showInvoiceList(ZYKaifapiaoListBean data);
}
