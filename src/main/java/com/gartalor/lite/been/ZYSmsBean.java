/*
 * Carries only an error code and message, both strings with getters and no setters.
 */
package com.gartalor.lite.been;

/**
 * Reply to Android.Auth.GetAuthKey.
 */
public class ZYSmsBean {
    private String errCode;
    private String errMsg;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
