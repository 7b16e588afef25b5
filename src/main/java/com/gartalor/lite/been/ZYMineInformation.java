/*
 * Carries two pairs of status fields, errCode with errMsg and Result with Message, plus an
 * InformationBean of profile values, all with getters only. This class does not tie either pair to
 * one of the two calls, so callers read the pair their call fills.
 */
package com.gartalor.lite.been;

/**
 * Reply to Android.Users.SetUserLikeClass and Android.Wangxiao.GetUserInfo.
 */
public class ZYMineInformation {
    private InformationBean Information;
    private String errCode;
    private String errMsg;
    private String Result;
    private String Message;

    public String geterrCode() {
        return errCode;
    }

    public String geterrMsg() {
        return errMsg;
    }

    public InformationBean getInformation() {
        return Information;
    }

    public String getMessage() {
        return Message;
    }

    public String getResult() {
        return Result;
    }

    public static class InformationBean {
        private String HeadImageUrl;
        private String Mobile;
        private String NickName;
        /**
         * IsQianDao is an int while the two counts are Strings, so the counts need parsing before
         * arithmetic, and IsQianDao reads 0 when unset.
         */
        private int IsQianDao;
        private String QuestionHuoZanCount;
        private String QuestionShouCangCount;
        private String UserName;

        public String getHeadImageUrl() {
            return HeadImageUrl;
        }

        public int getIsQianDao() {
            return IsQianDao;
        }

        public String getMobile() {
            return Mobile;
        }

        public String getNickName() {
            return NickName;
        }

        public String getQuestionHuoZanCount() {
            return QuestionHuoZanCount;
        }

        public String getQuestionShouCangCount() {
            return QuestionShouCangCount;
        }

        public String getUserName() {
            return UserName;
        }
    }
}
