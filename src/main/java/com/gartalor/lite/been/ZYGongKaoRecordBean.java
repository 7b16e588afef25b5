/*
 * Holds a response with status strings and a list of record entries, each with ids, counts, names,
 * a time string and a score. Getters return fields exactly as stored, with no null defaults, so
 * the list and every field may be null. Numeric fields in the entries use boxed Integer rather
 * than int, which keeps an absent value distinct from zero but means each such getter can return
 * null.
 */
package com.gartalor.lite.been;

import java.util.List;

public class ZYGongKaoRecordBean {

    private String Result;
    private String errMsg;
    private String errCode;
    private List<ResultDataBean> ResultData;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getResult() {
        return Result;
    }

    public List<ResultDataBean> getResultData() {
        // Returns null, not an empty list, when no list was set.
        return ResultData;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public void setResultData(List<ResultDataBean> ResultData) {
        this.ResultData = ResultData;
    }

    public static class ResultDataBean {

        /**
         * RId, PaperId, MoShi, IsCompleted, ErrorNmuber and RightNmuber are Integer. Assigning a
         * null one to an int, or comparing it with an int, unboxes it and throws
         * NullPointerException, so test for null first.
         */
        private Integer RId;
        private Integer PaperId;
        /**
         * ImgUrl is stored as given, with no checks.
         */
        private String ImgUrl;
        /**
         * ShitiNumber, ShouCangNumber and Score are strings while ErrorNmuber and RightNmuber are
         * Integer. Combining them needs a parse step that must handle null.
         */
        private String ShitiNumber;
        private Integer MoShi;
        private Integer IsCompleted;
        /**
         * DateTime is a raw string, and no format is applied or checked here.
         */
        private String DateTime;
        private String PaperName;
        private String ExamName;
        private Integer ErrorNmuber;
        private Integer RightNmuber;
        private String ShouCangNumber;
        private String Score;

        public String getDateTime() {
            return DateTime;
        }

        public Integer getErrorNmuber() {
            return ErrorNmuber;
        }

        public String getExamName() {
            return ExamName;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public Integer getIsCompleted() {
            return IsCompleted;
        }

        public Integer getMoShi() {
            return MoShi;
        }

        public Integer getPaperId() {
            return PaperId;
        }

        public String getPaperName() {
            return PaperName;
        }

        public Integer getRId() {
            return RId;
        }

        public Integer getRightNmuber() {
            return RightNmuber;
        }

        public String getScore() {
            return Score;
        }

        public String getShitiNumber() {
            return ShitiNumber;
        }

        public String getShouCangNumber() {
            return ShouCangNumber;
        }

        public void setDateTime(String DateTime) {
            this.DateTime = DateTime;
        }

        public void setErrorNmuber(Integer ErrorNmuber) {
            this.ErrorNmuber = ErrorNmuber;
        }

        public void setExamName(String ExamName) {
            this.ExamName = ExamName;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }

        public void setIsCompleted(Integer IsCompleted) {
            this.IsCompleted = IsCompleted;
        }

        public void setMoShi(Integer MoShi) {
            this.MoShi = MoShi;
        }

        public void setPaperId(Integer PaperId) {
            this.PaperId = PaperId;
        }

        public void setPaperName(String PaperName) {
            this.PaperName = PaperName;
        }

        public void setRId(Integer RId) {
            this.RId = RId;
        }

        public void setRightNmuber(Integer RightNmuber) {
            this.RightNmuber = RightNmuber;
        }

        public void setScore(String Score) {
            this.Score = Score;
        }

        public void setShitiNumber(String ShitiNumber) {
            this.ShitiNumber = ShitiNumber;
        }

        public void setShouCangNumber(String ShouCangNumber) {
            this.ShouCangNumber = ShouCangNumber;
        }
    }
}
