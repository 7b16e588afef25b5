/*
 * Holds a response envelope made of a Result string, errCode, errMsg and one ResultDataBean, which
 * in turn carries a CountDownList of CountDownListBean entries. Every class here only stores
 * values: each getter returns its field unchanged, with no null defaults, and each setter
 * overwrites it. Strings and lists stay null until set, and ints read as 0. Both nested classes
 * implement Serializable, because Java serialization of the outer object needs that of every
 * non-transient object it references.
 */
package com.gartalor.lite.been;

import java.io.Serializable;
import java.util.List;

public class ZYCountDownBean implements Serializable{

    private String Result;
    private ResultDataBean ResultData;
    private String errCode;
    private String errMsg;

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
     * Repeats the four fields of a CountDownListBean (DateName, DateNameNew, Days, ExamName) and
     * adds ListStatus, OneStatus, TouSuDianHua and the nested list. That lets one entry be read
     * directly without indexing CountDownList.
     */
    public static class ResultDataBean implements Serializable{

        private String DateName;
        private String DateNameNew;
        private int Days;
        private String ExamName;
        private int ListStatus;
        private int OneStatus;
        private String TouSuDianHua;
        /**
         * Element type CountDownListBean is Serializable, but serializing this field also needs
         * the runtime List implementation to be serializable.
         */
        private List<CountDownListBean> CountDownList;

        /**
         * Returns null when no list was set, unlike the list getters in the other beans of this
         * package, so callers must check for null before iterating.
         */
        public List<CountDownListBean> getCountDownList() {
            return CountDownList;
        }

        public String getDateName() {
            return DateName;
        }

        public String getDateNameNew() {
            return DateNameNew;
        }

        public int getDays() {
            return Days;
        }

        public String getExamName() {
            return ExamName;
        }

        public int getListStatus() {
            return ListStatus;
        }

        public int getOneStatus() {
            return OneStatus;
        }

        public String getTouSuDianHua() {
            return TouSuDianHua;
        }

        public void setCountDownList(List<CountDownListBean> CountDownList) {
            this.CountDownList = CountDownList;
        }

        public void setDateName(String DateName) {
            this.DateName = DateName;
        }

        public void setDateNameNew(String DateNameNew) {
            this.DateNameNew = DateNameNew;
        }

        public void setDays(int Days) {
            this.Days = Days;
        }

        public void setExamName(String ExamName) {
            this.ExamName = ExamName;
        }

        public void setListStatus(int ListStatus) {
            this.ListStatus = ListStatus;
        }

        public void setOneStatus(int OneStatus) {
            this.OneStatus = OneStatus;
        }

        public void setTouSuDianHua(String TouSuDianHua) {
            this.TouSuDianHua = TouSuDianHua;
        }
    }

    /**
     * Flat entry with no nested objects. Days is an int, so an unset value reads as 0, not as a
     * missing value.
     */
    public static class CountDownListBean implements Serializable{

        private String DateName;
        private String DateNameNew;
        private int Days;
        private String ExamName;

        public String getDateName() {
            return DateName;
        }

        public String getDateNameNew() {
            return DateNameNew;
        }

        public int getDays() {
            return Days;
        }

        public String getExamName() {
            return ExamName;
        }

        public void setDateName(String DateName) {
            this.DateName = DateName;
        }

        public void setDateNameNew(String DateNameNew) {
            this.DateNameNew = DateNameNew;
        }

        public void setDays(int Days) {
            this.Days = Days;
        }

        public void setExamName(String ExamName) {
            this.ExamName = ExamName;
        }
    }
}
