package com.gartalor.lite.contract.invoice;

/**
 * Interface for the invoice presenter.
 * Implemented by InvoicePresenter.
 */
public interface InvoicePresenterContract {
    void submitInvoice(int taxesType, String taxesTitle, String taxesDuty, int kaiHuType, String dangWeiDiZhi, String dangWeiBangGongDianHua, String dangWeiHuHao);
    void loadInvoiceList();
}
