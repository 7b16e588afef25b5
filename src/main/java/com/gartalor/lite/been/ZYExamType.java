/*
 * Holds a response whose status strings sit beside a two-level list: each result entry names an
 * exam and a directory and carries its own list of type entries. Every list getter, and the string
 * getters on both nested levels, return an empty list or string in place of null, so callers can
 * walk from result entries to type entries without null checks. The outer status getters return
 * raw values. All three classes implement Serializable.
 */
package com.gartalor.lite.been;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZYExamType implements Serializable {

    private String Result;
    /**
     * errMsg and errCode have no setters and stay null unless the private fields are written
     * directly.
     */
    private String errMsg;
    private String errCode;
    private List<ResultDataBean> ResultData;

    public String getResult() {
        return Result;
    }

    public List<ResultDataBean> getResultData() {
        // A null list yields a fresh empty ArrayList that is not stored, so additions to it are
        // lost.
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
        // Nulls print as the text null. Entries print in the default Object form because
        // ResultDataBean does not override toString.
        return "{" +
                "Result=" + Result +
                ", errMsg=" + errMsg +
                ", errCode=" + errCode +
                ", ResultData=" + ResultData +
                '}';
    }

    public static class ResultDataBean implements Serializable {

        private int ExamId;
        private String ExamName;
        private int DirectoryId;
        private String DirectoryName;
        /**
         * TExamTypeList is the second level of the tree, and getTExamTypeList never returns null.
         */
        private List<TExamTypeListBean> TExamTypeList;

        public int getDirectoryId() {
            return DirectoryId;
        }

        public String getDirectoryName() {
            return DirectoryName == null ? "" : DirectoryName;
        }

        public int getExamId() {
            return ExamId;
        }

        public String getExamName() {
            return ExamName == null ? "" : ExamName;
        }

        public List<TExamTypeListBean> getTExamTypeList() {
            return TExamTypeList == null ? new ArrayList<>() : TExamTypeList;
        }

        public void setDirectoryId(int DirectoryId) {
            this.DirectoryId = DirectoryId;
        }

        public void setDirectoryName(String DirectoryName) {
            this.DirectoryName = DirectoryName;
        }

        public void setExamId(int ExamId) {
            this.ExamId = ExamId;
        }

        public void setExamName(String ExamName) {
            this.ExamName = ExamName;
        }

        public void setTExamTypeList(List<TExamTypeListBean> TExamTypeList) {
            this.TExamTypeList = TExamTypeList;
        }

        /**
         * Of the seven fields, only TExamType, TExamTypeName and Type have setters. DirectoryId,
         * DirectoryName, PaperCount and SubjectId can only be read, so they keep their defaults (0
         * or null) unless the private fields are written directly.
         */
        public static class TExamTypeListBean implements Serializable {

            private int TExamType;
            private String TExamTypeName;
            /**
             * DirectoryId and DirectoryName repeat the names used on the enclosing entry but are
             * held separately for each type entry.
             */
            private int DirectoryId;
            private String DirectoryName;
            /**
             * PaperCount is a String, and its getter returns an empty string for null. Callers
             * that parse it must handle that case, because Integer.parseInt rejects an empty
             * string with NumberFormatException.
             */
            private String PaperCount;
            private int Type;
            private int SubjectId;

            public int getDirectoryId() {
                return DirectoryId;
            }

            public String getDirectoryName() {
                return DirectoryName == null ? "" : DirectoryName;
            }

            public String getPaperCount() {
                return PaperCount == null ? "" : PaperCount;
            }

            public int getSubjectId() {
                return SubjectId;
            }

            public int getTExamType() {
                return TExamType;
            }

            public String getTExamTypeName() {
                return TExamTypeName == null ? "" : TExamTypeName;
            }

            public int getType() {
                return Type;
            }

            public void setTExamType(int TExamType) {
                this.TExamType = TExamType;
            }

            public void setTExamTypeName(String TExamTypeName) {
                this.TExamTypeName = TExamTypeName;
            }

            public void setType(int Type) {
                this.Type = Type;
            }
        }
    }
}
