/*
 * ResultData is an int beside the errCode and errMsg strings, so an unset value reads 0, the same
 * as a sent 0.
 */
package com.gartalor.lite.been;

/**
 * Reply to Android.WangXiaoV2.MessAgeCount.
 */
public class ZYMessAgeCountBean {
    private String errCode;
    private String errMsg;
    private int ResultData;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public int getResultData() {
        return ResultData;
    }
}
