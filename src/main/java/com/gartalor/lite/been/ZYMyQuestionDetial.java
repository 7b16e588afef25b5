/*
 * Holds the replies to one question, each typed as a ZYMyQuestion entry so that it has a
 * question's fields and setters, with an error code and message.
 */
package com.gartalor.lite.been;

import java.util.List;

/**
 * Reply to Common.DaYi.GetOtherUserQuestionDetail and Common.DaYi.GetUserQuestionDetail.
 */
public class ZYMyQuestionDetial {
    private String errCode;
    private String errMsg;
    private List<ZYMyQuestion.ZYMyQuestionBeen> ReplyList;

    public String geterrCode() {
        return errCode;
    }

    public String geterrMsg() {
        return errMsg;
    }

    public List<ZYMyQuestion.ZYMyQuestionBeen> getReplyList() {
        return ReplyList;
    }
}
