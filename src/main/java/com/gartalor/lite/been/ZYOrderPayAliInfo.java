/*
 * Holds an error code and message plus one Result string, which getResult returns whole; nothing
 * here parses or checks it.
 */
package com.gartalor.lite.been;

/**
 * Reply to Common.AppPay.GetAliPayKeyString.
 */
public class ZYOrderPayAliInfo {
    private String errCode;
    private String errMsg;
    private String Result;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getResult() {
        return Result;
    }
}
