/*
 * Carries just the reply's errCode and errMsg strings, read through getters and never set inside
 * the class.
 */
package com.gartalor.lite.been;

/**
 * Reply to Android.WangXiaoV2.GetInsertMessAge.
 */
public class InsertMessAgeBean {
    private String errCode;
    private String errMsg;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
