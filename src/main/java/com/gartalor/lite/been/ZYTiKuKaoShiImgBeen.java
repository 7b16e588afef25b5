/*
 * Holds the reply to an answer-image upload: an error code, an error message and a ResultData list
 * of strings.
 */
package com.gartalor.lite.been;

import java.util.List;

/**
 * Reply to Android.WangXiao.UpLoadAnswerImages.
 */
public class ZYTiKuKaoShiImgBeen {
    /**
     * getResultData returns this list itself, not a copy, and null if it was never set.
     */
    private List<String> ResultData;
    private String errCode;
    private String errMsg;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public List<String> getResultData() {
        return ResultData;
    }
}
