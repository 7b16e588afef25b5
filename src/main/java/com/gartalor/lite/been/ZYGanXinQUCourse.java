/*
 * Holds a response with status strings and a list of directory entries, each of which carries its
 * own list of exam entries. Every string or list getter on the outer and directory levels swaps
 * null for an empty value, so the tree can be walked without null checks.
 */
package com.gartalor.lite.been;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZYGanXinQUCourse {

    /**
     * Result, errMsg and errCode have no setters and stay null unless written directly. Their
     * getters then return an empty string.
     */
    private String Result;
    private String errMsg;
    private String errCode;
    private List<ResultDataBean> ResultData;

    public String getErrCode() {
        return errCode == null ? "" : errCode;
    }

    public String getErrMsg() {
        return errMsg == null ? "" : errMsg;
    }

    public String getResult() {
        return Result == null ? "" : Result;
    }

    public List<ResultDataBean> getResultData() {
        return ResultData == null ? new ArrayList<>() : ResultData;
    }

    public void setResultData(List<ResultDataBean> ResultData) {
        this.ResultData = ResultData;
    }

    public static class ResultDataBean {

        private int DirectoryId;
        private String DirectoryName;
        /**
         * IsGouMai is an int and starts at 0 when never set.
         */
        private int IsGouMai;
        /**
         * ExamList is declared as ArrayList rather than List, so the setter accepts only an
         * ArrayList. A null field yields a fresh, unstored empty list.
         */
        private ArrayList<ExamListBean> ExamList;

        public int getDirectoryId() {
            return DirectoryId;
        }

        public String getDirectoryName() {
            return DirectoryName == null ? "" : DirectoryName;
        }

        public int getIsGouMai() {
            return IsGouMai;
        }

        public ArrayList<ExamListBean> getExamList() {
            return ExamList == null ? new ArrayList<>() : ExamList;
        }

        public void setDirectoryId(int DirectoryId) {
            this.DirectoryId = DirectoryId;
        }

        public void setDirectoryName(String DirectoryName) {
            this.DirectoryName = DirectoryName;
        }

        public void setIsGouMai(int IsGouMai) {
            this.IsGouMai = IsGouMai;
        }

        public void setExamList(ArrayList<ExamListBean> ExamList) {
            this.ExamList = ExamList;
        }

        /**
         * ExamListBean is the only class here that implements Serializable. An exam entry can be
         * serialized alone, but the enclosing directory entry and the response cannot.
         */
        public static class ExamListBean implements Serializable {

            private int DirectoryId;
            private String DirectoryName;

            public int getDirectoryId() {
                return DirectoryId;
            }

            public String getDirectoryName() {
                return DirectoryName == null ? "" : DirectoryName;
            }

            public void setDirectoryId(int DirectoryId) {
                this.DirectoryId = DirectoryId;
            }

            public void setDirectoryName(String DirectoryName) {
                this.DirectoryName = DirectoryName;
            }
        }
    }
}
