/*
 * Holds a response made of three status strings and a list of per-paper entries, each entry
 * carrying ids, counts and flags as plain stored values. Every string getter in the entry class
 * turns null into an empty string, and the list getter turns null into an empty list. The outer
 * status getters return their values as they are, null included.
 */
package com.gartalor.lite.been;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZYErrorPaperDetail implements Serializable {

    private String Result;
    /**
     * errMsg and errCode have getters but no setters, so they stay null unless something writes
     * the private fields directly.
     */
    private String errMsg;
    private String errCode;
    private List<ResultDataBean> ResultData;

    public String getResult() {
        return Result;
    }

    public List<ResultDataBean> getResultData() {
        // A null list yields a new empty ArrayList that is not stored. Items added to the returned
        // list are lost, and each call gets a fresh list.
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

    @Override
    public String toString() {
        // Nulls print as the text null. The entries print in the default Object form because
        // ResultDataBean does not override toString.
        return "{" +
                "Result=" + Result +
                ", errMsg=" + errMsg +
                ", errCode=" + errCode +
                ", ResultData=" + ResultData +
                '}';
    }

    public static class ResultDataBean implements Serializable {

        /**
         * The int fields start at 0 when never set, so a missing value cannot be told apart from a
         * real 0.
         */
        private int RId;
        private int PaperId;
        private String ErrorNum;
        private int IsTrue;
        private String PaperName;
        private String PaperTypeName;


        /**
         * IsGuoQi has no setter. Its getter uses TextUtils.isEmpty, which maps both null and an
         * empty string to an empty string.
         */
        private String IsGuoQi;
        private int IsShowFenShuDaAn;

        public String getErrorNum() {
            return ErrorNum == null ? "" : ErrorNum;
        }

        public String getIsGuoQi() {
            return TextUtils.isEmpty(IsGuoQi) ? "" : IsGuoQi;
        }

        public int getIsShowFenShuDaAn() {
            return IsShowFenShuDaAn;
        }

        public int getIsTrue() {
            return IsTrue;
        }

        public int getPaperId() {
            return PaperId;
        }

        public String getPaperName() {
            return PaperName == null ? "" : PaperName;
        }

        public String getPaperTypeName() {
            return PaperTypeName == null ? "" : PaperTypeName;
        }

        public int getRId() {
            return RId;
        }

        public void setErrorNum(String ErrorNum) {
            this.ErrorNum = ErrorNum;
        }

        public void setIsTrue(int IsTrue) {
            this.IsTrue = IsTrue;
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

        public void setRId(int RId) {
            this.RId = RId;
        }

        public void setIsShowFenShuDaAn(int isShowFenShuDaAn) {
            IsShowFenShuDaAn = isShowFenShuDaAn;
        }
    }
}
