/*
 * Holds a list of exam papers plus an error code and message; unlike ZYMyCourse, ResultData is
 * itself the list. Each paper carries its name and id, counts and scores kept as strings, the
 * flags IsFree, IsGongKai, IsKaoShi and IsGuoQi, and start and end time strings. Most paper fields
 * have setters, so a paper can be built or edited in code as well as read.
 */
package com.gartalor.lite.been;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to Android.WangXiao.GetTExamPaperListByLessonClassId and Common.TiKu.GetTExamPaperListNew.
 */
public class ZYPaper {
    private List<ResultDataBean> ResultData;
    private String errCode;
    private String errMsg;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public List<ResultDataBean> getResultData() {
        return ResultData;
    }

    /**
     * Serializable, so a single paper can go through Java serialization even though the enclosing
     * ZYPaper is not.
     */
    public static class ResultDataBean implements Serializable {
        private String PaperName;
        private int PaperId;
        /**
         * Count and score fields are strings, so comparing PassScore with TotalScore, such as "60"
         * against "100", needs parsing first.
         */
        private String TotalCount;
        private String PaperTypeName;
        private String TotalScore;
        private String PassScore;
        private String IsShowFenShuDaAn;
        /**
         * The flags mix types: IsFree, IsGongKai and IsKaoShi are ints that read 0 when unset,
         * while IsShowFenShuDaAn and IsGuoQi are strings that read null.
         */
        private int IsFree;
        private int IsGongKai;
        private int IsKaoShi;
        /**
         * KaoShiStartTime and KaoShiEndTime have getters only and stay strings; no parsing or
         * range check happens here.
         */
        private String KaoShiStartTime;
        private String KaoShiEndTime;
        private String IsGuoQi;
        private String RId;

        public int getIsFree() {
            return IsFree;
        }

        public int getIsGongKai() {
            return IsGongKai;
        }

        public String getIsGuoQi() {
            return IsGuoQi;
        }

        public int getIsKaoShi() {
            return IsKaoShi;
        }

        public String getIsShowFenShuDaAn() {
            return IsShowFenShuDaAn;
        }

        public String getKaoShiEndTime() {
            return KaoShiEndTime;
        }

        public String getKaoShiStartTime() {
            return KaoShiStartTime;
        }

        public int getPaperId() {
            return PaperId;
        }

        public String getPaperName() {
            return PaperName;
        }

        public String getPaperTypeName() {
            return PaperTypeName;
        }

        public String getPassScore() {
            return PassScore;
        }

        public String getTotalCount() {
            return TotalCount;
        }

        public String getTotalScore() {
            return TotalScore;
        }

        public void setIsFree(int IsFree) {
            this.IsFree = IsFree;
        }

        public void setIsGongKai(int IsGongKai) {
            this.IsGongKai = IsGongKai;
        }

        public void setIsGuoQi(String IsGuoQi) {
            this.IsGuoQi = IsGuoQi;
        }

        public void setIsKaoShi(int IsKaoShi) {
            this.IsKaoShi = IsKaoShi;
        }

        public void setPaperId(int PaperId) {
            this.PaperId = PaperId;
        }

        public void setPaperName(String PaperName) {
            this.PaperName = PaperName;
        }

        public void setPaperTypeName(String PaperTypeName) {
            this.PaperTypeName = PaperTypeName;
        }

        public void setPassScore(String PassScore) {
            this.PassScore = PassScore;
        }

        public void setRId(String RId) {
            this.RId = RId;
        }

        public void setTotalCount(String TotalCount) {
            this.TotalCount = TotalCount;
        }

        public void setTotalScore(String TotalScore) {
            this.TotalScore = TotalScore;
        }
    }
}
