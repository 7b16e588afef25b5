/*
 * Carries only the reply's errCode and errMsg strings, read through getters and never set here.
 */
package com.gartalor.lite.been;

/**
 * Reply to Common.Users.GetYouHuiQuanPrice.
 */
public class YouHuiQuanBean {
    private String errCode;
    private String errMsg;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
