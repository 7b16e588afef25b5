package com.gartalor.lite.been;

/**
 * Reply to Common.DaYi.QuestionoPeration and Common.DaYi.SaveUserQuestionReplyStar.
 */
public class QuestionOperationBean {
    private String errCode;
    private String errMsg;
    private String Result;
    private String ResultData;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getResult() {
        return Result;
    }

    public String getResultData() {
        return ResultData;
    }
}
