/*
 * Carries only the reply's status pair, errCode and errMsg, read through geterrCode and geterrMsg.
 */
package com.gartalor.lite.been;

/**
 * Reply to Common.Users.PlayOnline.
 */
public class ZYUploadCurrDuration {
    private String errCode;
    private String errMsg;

    public String geterrCode() {
        return errCode;
    }

    public String geterrMsg() {
        return errMsg;
    }
}
