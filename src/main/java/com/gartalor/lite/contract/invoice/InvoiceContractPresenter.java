package com.gartalor.lite.contract.invoice;

public interface InvoiceContractPresenter {
    void queryElecInvoice(String order);
    void loadInvoiceHistory(String orderId);
}
