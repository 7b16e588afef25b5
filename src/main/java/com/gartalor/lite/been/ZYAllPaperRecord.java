/*
 * Groups exam records by exam: ResultData holds one entry per exam with its ExamId and ExamName,
 * and each entry's RecordList holds that exam's paper records. Only ResultData and a few record
 * fields have setters, so a list can be replaced or records changed in place while the other
 * fields stay as received. The getters for errCode and errMsg are spelled geterrCode and
 * geterrMsg.
 */
package com.gartalor.lite.been;

import java.util.List;

/**
 * Reply to Android.WangXiao.GetExamRecordList.
 */
public class ZYAllPaperRecord {
    private String errCode;
    private String errMsg;
    /**
     * Null when the reply has no records; setResultData swaps in the given list by reference
     * rather than copying it.
     */
    private List<ResultDataBean> ResultData;

    public String geterrCode() {
        return errCode;
    }

    public String geterrMsg() {
        return errMsg;
    }

    public List<ResultDataBean> getResultData() {
        return ResultData;
    }

    public void setResultData(List<ResultDataBean> ResultData) {
        this.ResultData = ResultData;
    }

    public static class ResultDataBean {
        private List<RecordListBean> RecordList;
        /**
         * ExamId is a string here, while other replies carry exam ids as ints, so compare it as
         * text or parse it first.
         */
        private String ExamId;
        private String ExamName;

        public String getExamId() {
            return ExamId;
        }

        public String getExamName() {
            return ExamName;
        }

        public List<RecordListBean> getRecordList() {
            return RecordList;
        }

        public static class RecordListBean {
            /**
             * IsGuoQi, IsShowFenShuDaAn and LastQuestionIndex are strings with getters only, so
             * screen code cannot change them.
             */
            private String IsGuoQi;
            /**
             * PaperId and RecordId are ints with setters, so a record can be built or renumbered
             * locally.
             */
            private int PaperId;
            private int RecordId;
            /**
             * IsTrue is an int, unlike the string flags beside it, so it is compared as a number.
             */
            private int IsTrue;
            /**
             * Staue keeps the reply's spelling; its getter and setter use the same name, and they
             * are the only access to it.
             */
            private String Staue;
            private String PaperTypeName;
            private String PaperName;
            private String IsShowFenShuDaAn;
            /**
             * ZuoTiMoShi is an int with a setter, so it can be overwritten before a record is
             * reopened.
             */
            private int ZuoTiMoShi;
            private String StartTime;
            /**
             * Score and StartTime are strings and are settable; any arithmetic or date handling
             * needs parsing first.
             */
            private String Score;
            /**
             * LastQuestionIndex is text, so using it as a position needs Integer.parseInt and a
             * check for null or an empty value.
             */
            private String LastQuestionIndex;

            public String getIsGuoQi() {
                return IsGuoQi;
            }

            public String getIsShowFenShuDaAn() {
                return IsShowFenShuDaAn;
            }

            public int getIsTrue() {
                return IsTrue;
            }

            public String getLastQuestionIndex() {
                return LastQuestionIndex;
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

            public int getRecordId() {
                return RecordId;
            }

            public String getScore() {
                return Score;
            }

            public String getStartTime() {
                return StartTime;
            }

            public String getStaue() {
                return Staue;
            }

            public int getZuoTiMoShi() {
                return ZuoTiMoShi;
            }

            public void setPaperId(int PaperId) {
                this.PaperId = PaperId;
            }

            public void setPaperName(String PaperName) {
                this.PaperName = PaperName;
            }

            public void setRecordId(int RecordId) {
                this.RecordId = RecordId;
            }

            public void setScore(String Score) {
                this.Score = Score;
            }

            public void setStartTime(String StartTime) {
                this.StartTime = StartTime;
            }

            public void setStaue(String Staue) {
                this.Staue = Staue;
            }

            public void setZuoTiMoShi(int ZuoTiMoShi) {
                this.ZuoTiMoShi = ZuoTiMoShi;
            }
        }
    }
}
