/*
 * Carries errCode, errMsg and a ResultData String; the nested ZYInvoiceExpressItemBean pairs a
 * Context string with a Time string, but nothing in this class converts ResultData into such
 * items.
 */
package com.gartalor.lite.been;

/**
 * Reply to Android.WangXiaoV2.SelectKuaiDi.
 */
public class ZYInvoiceExpressBean {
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

    public static class ZYInvoiceExpressItemBean {
        private String Context;
        private String Time;

        public String getContext() {
            return Context;
        }

        public String getTime() {
            return Time;
        }
    }
}
