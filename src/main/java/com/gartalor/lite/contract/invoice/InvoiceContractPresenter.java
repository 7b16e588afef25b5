package com.gartalor.lite.contract.invoice;

/**
 * Interface for the invoice contract presenter.
 * Implemented by InvoicePresenter3.
 */
public interface InvoiceContractPresenter {
    void queryElecInvoice(String order);
    void loadInvoiceHistory(String orderId);
}
