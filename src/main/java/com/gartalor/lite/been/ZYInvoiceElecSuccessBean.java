package com.gartalor.lite.been;

/**
 * Reply of the electronic-invoice sync (a multipart POST): fpqqlsh is the request serial number,
 * message explains a failure.
 */
public class ZYInvoiceElecSuccessBean {
    private String Fpqqlsh;
    private String Message;

    public String getFpqqlsh() {
        return Fpqqlsh;
    }

    public String getMessage() {
        return Message;
    }
}
