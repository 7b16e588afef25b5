/*
 * Keeps the reply's error code, message and ResultData as strings; ResultData stays a raw string
 * with no nested type.
 */
package com.gartalor.lite.been;

/**
 * Reply to Common.TiKu.GetMoKaoDaSaiYuLanExamList.
 */
public class ModeReportBean {
    private String errCode;
    private String errMsg;
    private String ResultData;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getResultData() {
        return ResultData;
    }
}
