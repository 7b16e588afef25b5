/*
 * Models a response whose ResultData holds two lists, YiCanYuList and WeiCanYuList, that share the
 * ModeMyJoinBean record type. Each record carries strings for PaiMing, PaperName, ExamName and the
 * start and end times, a double ExamScore, and int values PaperId and Rid. Every member is a plain
 * get/set pair without null handling, so getResultData and both list getters return null until
 * they are set.
 */
package com.gartalor.lite.been.event;

import java.util.List;

public class ModeJoinBean {

    private String Result;
    /**
     * A single object rather than a list, and it stays null until setResultData is called.
     */
    private ResultDataBean ResultData;
    private String errMsg;
    private String errCode;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getResult() {
        return Result;
    }

    public ResultDataBean getResultData() {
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

    public void setResultData(ResultDataBean ResultData) {
        this.ResultData = ResultData;
    }

    /**
     * Both lists use the same element type, so a record can be moved from one list to the other
     * without conversion.
     */
    public static class ResultDataBean {
        /**
         * The two lists are independent, and nothing here stops a record from being in both or
         * keeps either list non-null.
         */
        private List<ModeMyJoinBean> YiCanYuList;
        private List<ModeMyJoinBean> WeiCanYuList;

        public List<ModeMyJoinBean> getWeiCanYuList() {
            return WeiCanYuList;
        }

        public List<ModeMyJoinBean> getYiCanYuList() {
            return YiCanYuList;
        }

        public void setWeiCanYuList(List<ModeMyJoinBean> WeiCanYuList) {
            this.WeiCanYuList = WeiCanYuList;
        }

        public void setYiCanYuList(List<ModeMyJoinBean> YiCanYuList) {
            this.YiCanYuList = YiCanYuList;
        }

        public static class ModeMyJoinBean {

            /**
             * PaiMing is a String, so sorting by it compares text, and "10" comes before "9".
             */
            private String PaiMing;
            /**
             * ExamScore is a double, so a value such as 87.5 is kept exactly as given. It reads
             * 0.0 when unset, which cannot be told apart from a real zero.
             */
            private double ExamScore;
            private String PaperName;
            /**
             * StratTime and EndTime are raw Strings, and nothing here parses them or checks that
             * the start comes before the end.
             */
            private String StratTime;
            private String ExamName;
            private String EndTime;
            private int PaperId;
            private int Rid;

            public String getEndTime() {
                return EndTime;
            }

            public String getExamName() {
                return ExamName;
            }

            public double getExamScore() {
                return ExamScore;
            }

            public String getPaiMing() {
                return PaiMing;
            }

            public int getPaperId() {
                return PaperId;
            }

            public String getPaperName() {
                return PaperName;
            }

            public int getRid() {
                return Rid;
            }

            public String getStratTime() {
                return StratTime;
            }

            public void setEndTime(String EndTime) {
                this.EndTime = EndTime;
            }

            public void setExamName(String ExamName) {
                this.ExamName = ExamName;
            }

            public void setExamScore(double ExamScore) {
                this.ExamScore = ExamScore;
            }

            public void setPaiMing(String PaiMing) {
                this.PaiMing = PaiMing;
            }

            public void setPaperId(int PaperId) {
                this.PaperId = PaperId;
            }

            public void setPaperName(String PaperName) {
                this.PaperName = PaperName;
            }

            public void setRid(int Rid) {
                this.Rid = Rid;
            }

            public void setStratTime(String StratTime) {
                this.StratTime = StratTime;
            }
        }
    }
}
