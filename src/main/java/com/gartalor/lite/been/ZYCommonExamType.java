/*
 * Data holder for a result wrapper listing ResultDataBean entries, each with exam and directory
 * fields and a list of TExamTypeListBean items. It and all its nested classes implement
 * Serializable, and it overrides toString to print the wrapper fields and the ResultData list.
 * Getters turn null strings and lists into empty ones, except the outer Result and error strings
 * and TExamTypeListBean.getImgUrl.
 */
package com.gartalor.lite.been;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZYCommonExamType implements Serializable {

    private String Result;
    private String errMsg;
    private String errCode;
    private List<ResultDataBean> ResultData;

    public String getResult() {
        return Result;
    }

    /**
     * A null ResultData yields a fresh empty ArrayList that is not stored, so each such call
     * returns a different list.
     */
    public List<ResultDataBean> getResultData() {
        if (ResultData == null){
            return new ArrayList<>();
        }
        return ResultData;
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
     * toString reads the ResultData field directly rather than through getResultData, so an unset
     * list prints as null, e.g. {Result=1, errMsg=null, errCode=null, ResultData=null}. Nested
     * beans print in Object's default form because they do not override toString.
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

    public static class ResultDataBean implements Serializable{

        private int ExamId;
        private String ExamName;
        private int DirectoryId;
        private String DirectoryName;
        private List<TExamTypeListBean> TExamTypeList;

        public int getDirectoryId() {
            return DirectoryId;
        }

        public String getDirectoryName() {
            if (DirectoryName == null){
                return "";
            }
            return DirectoryName;
        }

        public int getExamId() {
            return ExamId;
        }

        public String getExamName() {
            if (ExamName == null){
                return "";
            }
            return ExamName;
        }

        /**
         * Uses the same empty-list fallback as the outer getter: null gives a new ArrayList that
         * is not kept.
         */
        public List<TExamTypeListBean> getTExamTypeList() {
            if (TExamTypeList == null){
                return new ArrayList<>();
            }
            return TExamTypeList;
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

        public static class TExamTypeListBean implements Serializable{

            private int Type;
            private int TExamType;
            private String TExamTypeName;
            /**
             * DirectoryId, DirectoryName, SubjectId and PaperCount have getters but no setters, so
             * only Type, TExamType, TExamTypeName and ImgUrl can be set through methods.
             */
            private int DirectoryId;
            private String DirectoryName;
            private String ImgUrl;
            private int SubjectId;
            /**
             * PaperCount is a String, and its getter returns "" for null, so numeric use needs
             * parsing plus a check for the empty case.
             */
            private String PaperCount;

            public int getDirectoryId() {
                return DirectoryId;
            }

            public String getDirectoryName() {
                if (DirectoryName == null){
                    return "";
                }
                return DirectoryName;
            }

            /**
             * Returns ImgUrl as stored, which can be null, unlike the other string getters of this
             * class.
             */
            public String getImgUrl() {
                return ImgUrl;
            }

            public String getPaperCount() {
                if (PaperCount == null){
                    return "";
                }
                return PaperCount;
            }

            public int getSubjectId() {
                return SubjectId;
            }

            public int getTExamType() {
                return TExamType;
            }

            public String getTExamTypeName() {
                if (TExamTypeName == null){
                    return "";
                }
                return TExamTypeName;
            }

            public int getType() {
                return Type;
            }

            public void setImgUrl(String ImgUrl) {
                this.ImgUrl = ImgUrl;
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
