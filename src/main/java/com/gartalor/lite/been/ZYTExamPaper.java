/*
 * Holds an error code, a message and a Result string, plus a result object whose single int State
 * reads 0 when absent.
 */
package com.gartalor.lite.been;

/**
 * Reply to Android.WangXiao.GetTExamPaper.
 */
public class ZYTExamPaper {
    private String errCode;
    private String errMsg;
    private String Result;
    private ResultDataBean ResultData;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getResult() {
        return Result;
    }

    public ResultDataBean getResultData() {
        return ResultData;
    }

    /**
     * Null when the reply has no result object, so check getResultData before reading State.
     */
    public static class ResultDataBean {
        private int State;

        public int getState() {
            return State;
        }
    }
}
