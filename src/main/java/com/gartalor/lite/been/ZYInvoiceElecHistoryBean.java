/*
 * Models the invoice-history reply as errCode and errMsg beside a list of
 * ZYInvoiceElecHistoryItemBean records. InvoiceResultData declares no fields and only groups the
 * item class with its two image classes. Each item carries CreateDate, FaPiaoLeiXing, Status and
 * InvoicePrice as Strings plus two lists of image entries, each pairing a URL string with a States
 * string.
 */
package com.gartalor.lite.been;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to Common.InvoiceSingle.InvoiceHistoryV2.
 */
public class ZYInvoiceElecHistoryBean {
    private String errCode;
    private String errMsg;
    /**
     * The element type is reached through InvoiceResultData because the item class is nested there
     * rather than directly in this class; unset, the list reads null.
     */
    private List<InvoiceResultData.ZYInvoiceElecHistoryItemBean> ResultData;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public List<InvoiceResultData.ZYInvoiceElecHistoryItemBean> getResultData() {
        return ResultData;
    }

    public static class InvoiceResultData {
        /**
         * Only the two image beans implement Serializable, so Java serialization works on them one
         * at a time rather than through an item.
         */
        public static class FaPiaoImgUrlBeen implements Serializable {
            private String FaPiaoImgUrl;
            private String States;

            public String getFaPiaoImgUrl() {
                return FaPiaoImgUrl;
            }

            public String getStates() {
                return States;
            }
        }

        public static class FaPiaoPingZhengImgUrlBeen implements Serializable {
            private String FaPiaoPingZhengImgUrl;
            private String States;

            public String getFaPiaoPingZhengImgUrl() {
                return FaPiaoPingZhengImgUrl;
            }

            public String getStates() {
                return States;
            }
        }

        public static class ZYInvoiceElecHistoryItemBean {
            /**
             * Every value, InvoicePrice included, is a String, so amounts need parsing before any
             * arithmetic.
             */
            private String CreateDate;
            private String FaPiaoLeiXing;
            private String Status;
            private String InvoicePrice;
            private List<FaPiaoImgUrlBeen> FaPiaoImgUrl;
            private List<FaPiaoPingZhengImgUrlBeen> FaPiaoPingZhengImgUrl;

            public String getCreateDate() {
                return CreateDate;
            }

            public String getFaPiaoLeiXing() {
                return FaPiaoLeiXing;
            }

            public String getInvoicePrice() {
                return InvoicePrice;
            }

            public String getStatus() {
                return Status;
            }

            public List<FaPiaoImgUrlBeen> getFaPiaoImgUrl() {
                return FaPiaoImgUrl;
            }

            public List<FaPiaoPingZhengImgUrlBeen> getFaPiaoPingZhengImgUrl() {
                return FaPiaoPingZhengImgUrl;
            }
        }
    }
}
