/*
 * Returns the list as ResultData, one ResultDataBean per question with its numeric id, title, time
 * and the user's name and image URL.
 */
package com.gartalor.lite.been;

import java.util.List;

/**
 * Reply to Common.DaYi.QuestionoPerationList.
 */
public class QuestionCollectBean {
    /**
     * Null when the reply has no ResultData; nothing here replaces it with an empty list.
     */
    private List<ResultDataBean> ResultData;

    public List<ResultDataBean> getResultData() {
        return ResultData;
    }

    public static class ResultDataBean {
        private int QId;
        /**
         * IsBenRen is an int, unlike the string flags of other replies, so it is compared as a
         * number.
         */
        private int IsBenRen;
        private String Title;
        private String Time;
        private String UserName;
        private String UserImgUrl;

        public int getIsBenRen() {
            return IsBenRen;
        }

        public int getQId() {
            return QId;
        }

        public String getTime() {
            return Time;
        }

        public String getTitle() {
            return Title;
        }

        public String getUserImgUrl() {
            return UserImgUrl;
        }

        public String getUserName() {
            return UserName;
        }
    }
}
