/*
 * Holds the result of a question action: errCode, errMsg, a Result string and a ResultData object
 * that carries only State.
 */
package com.gartalor.lite.been;

/**
 * Reply to Common.DaYi.QuestionoPeration and Common.DaYi.SaveUserQuestionReplyStar.
 */
public class QuestionOperationBean {
    private String errCode;
    private String errMsg;
    /**
     * Result is a separate string from ResultData, so a caller reads the one it needs; both may be
     * null.
     */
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

    public static class ResultDataBean {
        // "1" when the action also completed a task
        private String State;

        public String getState() {
            return State;
        }
    }
}
