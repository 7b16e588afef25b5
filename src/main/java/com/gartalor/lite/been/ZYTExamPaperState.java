/*
 * Holds an error code, a message and a Result string, each returned as held with no parsing.
 */
package com.gartalor.lite.been;

/**
 * Reply to Android.WangXiao.GetDeleteTExamPaper.
 */
public class ZYTExamPaperState {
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
