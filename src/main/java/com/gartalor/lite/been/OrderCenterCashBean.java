/*
 * Returns the price check as code, msg and a DataBean with the price fields, all strings.
 */
package com.gartalor.lite.been;

/**
 * Reply of the price check with a coupon: code "1" is success, data.cash the price.
 */
public class OrderCenterCashBean {
    /**
     * The code is a String, so a success check has to compare text ("1") rather than a number.
     */
    private String code;
    private DataBean data;
    private String msg;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * cash, payDou and originalCash are kept as text; comparing or adding them needs parsing
     * first.
     */
    public static class DataBean {
        private String cash;
        private String payDou;
        private String originalCash;

        public String getCash() {
            return cash;
        }

        public String getOriginalCash() {
            return originalCash;
        }

        public String getPayDou() {
            return payDou;
        }
    }
}
