/*
 * Holds a user's question list together with UserNickName and UserHeadImage, plus an error code
 * and message read through lower-case geterrCode and geterrMsg. Each ZYMyQuestionBeen entry
 * carries counts, state flags, exam and type names, a time string, and its content as a list of
 * ZYTiKuKaoShi image beans. ZYMyQuestionDetial reuses the same entry type for replies, so a change
 * here changes both questions and replies.
 */
package com.gartalor.lite.been;

import java.util.List;

/**
 * Reply to Common.DaYi.GetOtherUserQuestionList and Common.DaYi.GetUserQuestionList.
 */
public class ZYMyQuestion {
    private List<ZYMyQuestionBeen> QuestionList;
    private String UserHeadImage;
    private String UserNickName;
    private String errCode;
    private String errMsg;

    /**
     * Named geterrCode with a lower-case e, unlike getErrCode in several sibling classes, so
     * callers must use this exact name.
     */
    public String geterrCode() {
        return errCode;
    }

    public String geterrMsg() {
        return errMsg;
    }

    public List<ZYMyQuestionBeen> getQuestionList() {
        return QuestionList;
    }

    public String getUserHeadImage() {
        return UserHeadImage;
    }

    public String getUserNickName() {
        return UserNickName;
    }

    /**
     * Not Serializable, unlike the ZYTiKuKaoShi content beans it holds, so a whole entry cannot go
     * through Java serialization.
     */
    public static class ZYMyQuestionBeen {
        private int DianZanDaRenState;
        private int ShouCangDaRenState;
        private int PingLunDaRenState;
        private String UserNickName;
        private String UserHeadImage;
        private int DianZanCount;
        private int ShouCangCount;
        private int FenXiangCount;
        private String ExamName;
        private String TypeName;
        private int DianZanState;
        private int ShouCangState;
        private int ZhunWenCount;
        private String Time;
        /**
         * Reuses the image bean from ZYTiKuKaoShi, so question content has the same QType and
         * QContent shape as exam content.
         */
        private List<ZYTiKuKaoShi.ZYTiKuKaoShiImageBean> SbjContentList;
        private int QuestionId;
        private int SbjId;
        private int LessonId;
        private int IsReplay;
        /**
         * A string, separate from the int ZhunWenCount; both are filled independently and neither
         * is derived from the other here.
         */
        private String ZhunWenNum;
        private int ReplyStar;

        public int getDianZanCount() {
            return DianZanCount;
        }

        public int getDianZanDaRenState() {
            return DianZanDaRenState;
        }

        public int getDianZanState() {
            return DianZanState;
        }

        public String getExamName() {
            return ExamName;
        }

        public int getFenXiangCount() {
            return FenXiangCount;
        }

        public int getIsReplay() {
            return IsReplay;
        }

        public int getLessonId() {
            return LessonId;
        }

        public int getPingLunDaRenState() {
            return PingLunDaRenState;
        }

        public int getQuestionId() {
            return QuestionId;
        }

        public int getReplyStar() {
            return ReplyStar;
        }

        public List<ZYTiKuKaoShi.ZYTiKuKaoShiImageBean> getSbjContentList() {
            return SbjContentList;
        }

        public int getSbjId() {
            return SbjId;
        }

        public int getShouCangCount() {
            return ShouCangCount;
        }

        public int getShouCangDaRenState() {
            return ShouCangDaRenState;
        }

        public int getShouCangState() {
            return ShouCangState;
        }

        public String getTime() {
            return Time;
        }

        public String getTypeName() {
            return TypeName;
        }

        public String getUserHeadImage() {
            return UserHeadImage;
        }

        public String getUserNickName() {
            return UserNickName;
        }

        public int getZhunWenCount() {
            return ZhunWenCount;
        }

        public String getZhunWenNum() {
            return ZhunWenNum;
        }

        /**
         * Counts and state flags have setters so they can be changed on the held entry, but
         * nothing here links a count to its state: a caller that sets DianZanState must adjust
         * DianZanCount itself, for example from 4 to 5.
         */
        public void setDianZanCount(int DianZanCount) {
            this.DianZanCount = DianZanCount;
        }

        public void setDianZanState(int DianZanState) {
            this.DianZanState = DianZanState;
        }

        public void setFenXiangCount(int FenXiangCount) {
            this.FenXiangCount = FenXiangCount;
        }

        public void setShouCangCount(int ShouCangCount) {
            this.ShouCangCount = ShouCangCount;
        }

        public void setShouCangState(int ShouCangState) {
            this.ShouCangState = ShouCangState;
        }
    }
}
