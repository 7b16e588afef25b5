/*
 * Holds a response with Result, errCode, errMsg and a list of ResultDataBean, each holding an exam
 * id and name, an int ZuoTiMoShi and a SubList of SubListBean. The list getters return a new empty
 * list when unset, and the ExamName getters return "" for null. Other getters return fields
 * unchanged. All levels are Serializable.
 */
package com.gartalor.lite.been;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取错题本试卷的javabean
 */
public class ZYErrorPaper implements Serializable {

    private String Result;
    private String errCode;
    private String errMsg;
    private List<ResultDataBean> ResultData;

    public String getResult() {
        return Result;
    }

    /**
     * When ResultData is null, each call returns a different new empty list; additions to it are
     * not stored.
     */
    public List<ResultDataBean> getResultData() {
        return ResultData == null ? new ArrayList<>() : ResultData;
    }

    public String geterrCode() {
        return errCode;
    }


    public String geterrMsg() {
        return errMsg;
    }


    public void setResult(String Result) {
        this.Result = Result;
    }

    public void setResultData(List<ResultDataBean> ResultData) {
        this.ResultData = ResultData;
    }

    /**
     * ExamId and ZuoTiMoShi are ints and read 0 when unset.
     */
    public static class ResultDataBean implements Serializable {

        private int ExamId;
        private String ExamName;
        private List<SubListBean> SubList;
        private int ZuoTiMoShi;

        public int getExamId() {
            return ExamId;
        }

        public String getExamName() {
            return ExamName == null ? "" : ExamName;
        }

        public List<SubListBean> getSubList() {
            return SubList == null ? new ArrayList<>() : SubList;
        }

        public int getZuoTiMoShi() {
            return ZuoTiMoShi;
        }

        public void setExamId(int ExamId) {
            this.ExamId = ExamId;
        }

        public void setExamName(String ExamName) {
            this.ExamName = ExamName;
        }

        public void setSubList(List<SubListBean> SubList) {
            this.SubList = SubList;
        }

        public void setZuoTiMoShi(int ZuoTiMoShi) {
            this.ZuoTiMoShi = ZuoTiMoShi;
        }



        /**
         * Mixes primitive ints (ErrorNum, ExamId, NextLevel) with boxed Integer ids (PaperId,
         * RId), which can be null.
         */
        public static class SubListBean implements Serializable {

            private int ErrorNum;
            private int ExamId;
            private String ExamName;
            private int NextLevel;
            /**
             * Boxed Integer, so it can be null. Assigning getPaperId() to an int when it is null
             * throws NullPointerException, and the same holds for getRId().
             */
            private Integer PaperId;

            /**
             * PaperName is declared below its accessors and has no "" fallback, so it may be null.
             */
            public String getPaperName() {
                return PaperName;
            }

            public void setPaperName(String paperName) {
                PaperName = paperName;
            }

            private String PaperName;

            public Integer getRId() {
                return RId;
            }

            public void setRId(Integer RId) {
                this.RId = RId;
            }

            private Integer RId;

            public Integer getPaperId() {
                return PaperId;
            }

            public void setPaperId(Integer paperId) {
                PaperId = paperId;
            }

            public int getErrorNum() {
                return ErrorNum;
            }

            public int getExamId() {
                return ExamId;
            }

            public String getExamName() {
                return ExamName == null ? "" : ExamName;
            }

            public int getNextLevel() {
                return NextLevel;
            }

            public void setErrorNum(int ErrorNum) {
                this.ErrorNum = ErrorNum;
            }

            public void setExamId(int ExamId) {
                this.ExamId = ExamId;
            }

            public void setExamName(String ExamName) {
                this.ExamName = ExamName;
            }

            public void setNextLevel(int NextLevel) {
                this.NextLevel = NextLevel;
            }
        }
    }

    /**
     * ResultData prints through the list's toString. ResultDataBean has no override, so each
     * element shows as class name plus hash.
     */
    @Override
    public String toString() {
        return "{" +
                "Result=" + Result +
                ", errMsg=" + errMsg +
                ", errCode=" + errCode +
                ", ResultData=" + ResultData +
                '}';
    }
}
