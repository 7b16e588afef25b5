/*
 * Data holder for a response whose ResultData is a plain String, held alongside an int QuestionId
 * and a list of ZYMyQuestion.ZYMyQuestionBeen replies, with a toString that renders most of these
 * fields.
 */
package com.gartalor.lite.been;

import java.util.ArrayList;
import java.util.List;

public class ZYCommonBean {

    private String Result;
    private String ResultData;
    private String errMsg;
    private String errCode;
    private int QuestionId;
    private List<ZYMyQuestion.ZYMyQuestionBeen> ReplyList;


    public int getQuestionId() {
        return QuestionId;
    }

    /**
     * A null ReplyList becomes a new empty list that is not stored; use setReplyList to keep one.
     */
    public List<ZYMyQuestion.ZYMyQuestionBeen> getReplyList() {
        if (ReplyList == null){
            return new ArrayList<>();
        }
        return ReplyList;
    }

    public String getResult() {
        return Result;
    }

    public String getResultData() {
        return ResultData;
    }

    public String geterrCode() {
        return errCode;
    }

    public String geterrMsg() {
        return errMsg;
    }

    public void setReplyList(List<ZYMyQuestion.ZYMyQuestionBeen> ReplyList) {
        this.ReplyList = ReplyList;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public void setResultData(String ResultData) {
        this.ResultData = ResultData;
    }

    /**
     * The output includes QuestionId and ReplyList but leaves out ResultData. For example, Result
     * "1" with everything else unset prints {Result=1, errMsg=null, errCode=null, QuestionId=0,
     * ReplyList=null}.
     */
    @Override
    public String toString() {
        return "{" +
                "Result=" + Result +
                ", errMsg=" + errMsg +
                ", errCode=" + errCode +
                ", QuestionId=" + QuestionId +
                ", ReplyList=" + ReplyList +
                '}';
    }

}
