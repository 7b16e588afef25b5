package com.gartalor.lite.been;

import java.util.List;

/**
 * Reply to Common.DaYi.SearchByItemAndInterestedList and Common.DaYi.SearchList: the questions
 * found, each with its id, text, asker and time.
 */
public class QuestionSearchBean {
    private List<QuestionListBean> QuestionList;

    public List<QuestionListBean> getQuestionList() {
        return QuestionList;
    }

    public static class QuestionListBean {
        private int QuestionId;
        private String Content;
        private String UserNickName;
        private String Time;

        public int getQuestionId() {
            return QuestionId;
        }

        public String getContent() {
            return Content;
        }

        public String getUserNickName() {
            return UserNickName;
        }

        public String getTime() {
            return Time;
        }
    }
}
