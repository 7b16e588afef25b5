package com.gartalor.lite.contract.invoice;

public interface InvoicePresenterContract {
    void submitInvoice(int taxesType, String taxesTitle, String taxesDuty, int kaiHuType, String dangWeiDiZhi, String dangWeiBangGongDianHua, String dangWeiHuHao);
    void loadInvoiceList();
}
