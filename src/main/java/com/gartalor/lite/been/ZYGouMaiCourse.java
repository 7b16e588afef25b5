/*
 * Holds a response whose result is a single object carrying two lists of class entries,
 * ClassExamList and ClassNameList, both of the same entry type. The outer status getters and both
 * list getters replace null with empty values. getResultData itself returns null when no result
 * was set, so callers must check it before reaching the lists. Neither the outer class nor
 * ResultBean has setters.
 */
package com.gartalor.lite.been;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZYGouMaiCourse {

    private String Result;
    private String errMsg;
    private String errCode;
    /**
     * ResultData is one object, not a list.
     */
    private ResultBean ResultData;

    public String getErrCode() {
        return errCode == null ? "" : errCode;
    }

    public String getErrMsg() {
        return errMsg == null ? "" : errMsg;
    }

    public String getResult() {
        return Result == null ? "" : Result;
    }

    /**
     * May return null. The null-safe list getters only help once a ResultBean exists.
     */
    public ResultBean getResultData() {
        return ResultData;
    }

    public static class ResultBean {
        private List<ClassNameBean> ClassExamList;
        private List<ClassNameBean> ClassNameList;

        public List<ClassNameBean> getClassExamList() {
            // Each null list yields a new empty ArrayList that is not stored, so additions to it
            // are lost.
            return ClassExamList == null ? new ArrayList<>() : ClassExamList;
        }

        public List<ClassNameBean> getClassNameList() {
            return ClassNameList == null ? new ArrayList<>() : ClassNameList;
        }

        /**
         * Only ClassNameBean implements Serializable, so an entry can be serialized on its own
         * while the response and ResultBean cannot.
         */
        public static class ClassNameBean implements Serializable {

            /**
             * All eight fields are Strings, ids included. getDirectoryId, getExamId and
             * getSubjectId return null as is, while the name getters and getClassId return an
             * empty string for null.
             */
            private String DirectoryId;
            /**
             * The accessors use the name DirectoryNam as it stands.
             */
            private String DirectoryNam;
            private String ExamId;
            private String ClassId;
            private String ExamName;
            private String ClassName;
            private String SubjectId;
            private String SubjectName;

            public String getClassId() {
                return ClassId == null ? "" : ClassId;
            }

            public String getClassName() {
                return ClassName == null ? "" : ClassName;
            }

            public String getDirectoryId() {
                return DirectoryId;
            }

            public String getDirectoryNam() {
                return DirectoryNam == null ? "" : DirectoryNam;
            }

            public String getExamId() {
                return ExamId;
            }

            public String getExamName() {
                return ExamName == null ? "" : ExamName;
            }

            public String getSubjectId() {
                return SubjectId;
            }

            public String getSubjectName() {
                return SubjectName == null ? "" : SubjectName;
            }

            public void setClassId(String ClassId) {
                this.ClassId = ClassId;
            }

            public void setClassName(String ClassName) {
                this.ClassName = ClassName;
            }

            public void setDirectoryId(String DirectoryId) {
                this.DirectoryId = DirectoryId;
            }

            public void setDirectoryNam(String DirectoryNam) {
                this.DirectoryNam = DirectoryNam;
            }

            public void setExamId(String ExamId) {
                this.ExamId = ExamId;
            }

            public void setExamName(String ExamName) {
                this.ExamName = ExamName;
            }

            public void setSubjectId(String SubjectId) {
                this.SubjectId = SubjectId;
            }

            public void setSubjectName(String SubjectName) {
                this.SubjectName = SubjectName;
            }
        }
    }
}
