/*
 * Carries errCode, errMsg and ResultData as three plain Strings with no setters; ResultData is
 * kept unparsed, so any structure inside it is left to the caller.
 */
package com.gartalor.lite.been;

/**
 * Reply to Android.WangXiaoV2.GetInsertInvoice and Common.InvoiceSingle.FaPiaoInsertNew3.
 */
public class ZYInvoiceElecBean {
    private String errCode;
    private String errMsg;
    private String ResultData;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getResultData() {
        return ResultData;
    }
}
