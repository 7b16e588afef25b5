package com.gartalor.lite.been;

/**
 * Reply of the electronic-invoice queries (a multipart POST): Result "error" comes with errorMsg,
 * otherwise list holds the orders.
 */
public class ZYInvoiceElecResultBean {
    private String ErrorMsg;
    private String List;
    private String Result;

    public String getErrorMsg() {
        return ErrorMsg;
    }

    public String getList() {
        return List;
    }

    public String getResult() {
        return Result;
    }
}
