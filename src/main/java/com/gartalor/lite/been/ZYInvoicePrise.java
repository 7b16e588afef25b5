package com.gartalor.lite.been;

/**
 * Reply to Common.InvoiceSingle.KaiPiaoCashNew.
 */
public class ZYInvoicePrise {
    private String errCode;
    private String errMsg;
    private ResultDataBean ResultData;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public ResultDataBean getResultData() {
        return ResultData;
    }

    public static class ResultDataBean {
        private String SumCash;
        // The chosen orders' numbers, split into old-system and new orders, sent with the invoice.
        private String OldOrderList;
        private String NewOrderList;

        public String getSumCash() {
            return SumCash;
        }

        public String getOldOrderList() {
            return OldOrderList;
        }

        public String getNewOrderList() {
            return NewOrderList;
        }
    }
}
