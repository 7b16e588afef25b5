/*
 * Carries only an error code and message, so callers learn success or failure from these two
 * strings alone.
 */
package com.gartalor.lite.been;

/**
 * Reply to Android.Users.GetOrderQuanUseOrRecord.
 */
public class ZYOrderDaiJinQuan {
    private String errCode;
    private String errMsg;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
