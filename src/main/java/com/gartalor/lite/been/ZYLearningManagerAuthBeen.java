/*
 * The payload arrives in Data, not ResultData, and like errCode and errMsg it is a read-only
 * String.
 */
package com.gartalor.lite.been;

/**
 * Reply to XueGuanShi.XueGuanShiV1.GetAuthorizationInfo.
 */
public class ZYLearningManagerAuthBeen {
    private String Data;
    private String errCode;
    private String errMsg;

    public String getData() {
        return Data;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
