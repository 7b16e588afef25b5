/*
 * Holds a response envelope made of Result, errCode, errMsg and one ResultDataBean with order
 * details. All getters return fields unchanged, so any of them may be null. The outer class
 * and the nested ResultDataBean both implement Serializable.
 */
package com.gartalor.lite.been;

import java.io.Serializable;

public class ZYCreateOrderBean implements Serializable{

    /**
     * No null defaults: getResult, getErrCode and getErrMsg return null until the setters are
     * called.
     */
    private String Result;
    private ResultDataBean ResultData;
    private String errCode;
    private String errMsg;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getResult() {
        return Result;
    }

    public ResultDataBean getResultData() {
        return ResultData;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public void setResultData(ResultDataBean ResultData) {
        this.ResultData = ResultData;
    }

    /**
     * All six values, including cash, originalCash and payDou, are Strings. Arithmetic or
     * comparison needs parsing and a null check first.
     */
    public static class ResultDataBean implements Serializable {

        private String cash;
        private String createTime;
        private String orderId;
        private String originalCash;
        private String payDou;
        private String tradeNo;

        public String getCash() {
            return cash;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOriginalCash() {
            return originalCash;
        }

        public String getPayDou() {
            return payDou;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public void setCash(String cash) {
            this.cash = cash;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOriginalCash(String originalCash) {
            this.originalCash = originalCash;
        }

        public void setPayDou(String payDou) {
            this.payDou = payDou;
        }

        public void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }
    }
}
