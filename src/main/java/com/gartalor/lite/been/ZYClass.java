/*
 * Plain data holders for a three-level tree: an outer object with a Result string, an error
 * message and code, and a list of ResultDataBean entries, each carrying exam and directory fields
 * plus a list of ClassTypeListBean entries. Nothing here computes anything; the getters hold the
 * only logic, and most of them replace a missing list or string with an empty one so callers can
 * iterate or display without null checks. Every class in the tree implements Serializable, so a
 * filled instance can be written out and read back as a whole.
 */
package com.gartalor.lite.been;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZYClass implements Serializable {

    /**
     * The getters for Result, errMsg and errCode have no null guard, so callers get null for any
     * of them that was never set.
     */
    private String Result;
    /**
     * errMsg and errCode have no setters here, so nothing in this class ever assigns them.
     */
    private String errMsg;
    private String errCode;
    private List<ResultDataBean> ResultData;


    public String getResult() {
        return Result;
    }

    /**
     * Returns a new, empty ArrayList when ResultData is null. That list is not stored, so items
     * added to it are lost and each call yields a different empty list; call setResultData to
     * attach a list that persists.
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

    public static class ResultDataBean implements Serializable {

        private int ExamId;
        private String ExamName;
        private int DirectoryId;
        private String DirectoryName;
        /**
         * Type, like the other int fields, reads as 0 when never set, so a stored 0 cannot be told
         * apart from an absent value.
         */
        private int Type;
        private List<ClassTypeListBean> ClassTypeList;


        public List<ClassTypeListBean> getClassTypeList() {
            if (ClassTypeList == null){
                return new ArrayList<>();
            }
            return ClassTypeList;
        }

        public int getDirectoryId() {
            return DirectoryId;
        }

        public String getDirectoryName() {
            // The DirectoryName and ExamName getters map null to an empty string, so a missing
            // name shows as "" rather than failing on later string use.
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

        public int getType() {
            return Type;
        }

        public void setClassTypeList(List<ClassTypeListBean> ClassTypeList) {
            this.ClassTypeList = ClassTypeList;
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

        public void setType(int Type) {
            this.Type = Type;
        }

        public static class ClassTypeListBean implements Serializable {

            private int Type;
            private int ClassShowType;
            private int ClassType;
            private String ClassTypeName;
            private int DirectoryId;
            private String DirectoryName;
            private int PaiXuOrder;
            /**
             * LessonCount is held as a String, not an int. Its getter returns "" for null, and
             * unlike the other fields of this class it has no setter.
             */
            private String LessonCount;

            public int getClassShowType() {
                return ClassShowType;
            }

            public int getClassType() {
                return ClassType;
            }

            public String getClassTypeName() {
                if (ClassTypeName == null){
                    return "";
                }
                return ClassTypeName;
            }

            public int getDirectoryId() {
                return DirectoryId;
            }

            public String getDirectoryName() {
                if (DirectoryName == null){
                    return "";
                }
                return DirectoryName;
            }

            public String getLessonCount() {
                if (LessonCount == null){
                    return "";
                }
                return LessonCount;
            }

            public int getPaiXuOrder() {
                return PaiXuOrder;
            }

            public int getType() {
                return Type;
            }

            public void setClassShowType(int ClassShowType) {
                this.ClassShowType = ClassShowType;
            }

            public void setClassType(int ClassType) {
                this.ClassType = ClassType;
            }

            public void setClassTypeName(String ClassTypeName) {
                this.ClassTypeName = ClassTypeName;
            }

            public void setDirectoryId(int DirectoryId) {
                this.DirectoryId = DirectoryId;
            }

            public void setDirectoryName(String DirectoryName) {
                this.DirectoryName = DirectoryName;
            }

            public void setPaiXuOrder(int PaiXuOrder) {
                this.PaiXuOrder = PaiXuOrder;
            }

            public void setType(int Type) {
                this.Type = Type;
            }
        }
    }
}
