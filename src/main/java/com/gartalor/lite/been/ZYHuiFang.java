/*
 * Models a response whose ResultData is a list of ClassListBean groups, each carrying exam and
 * directory labels plus a nested list of ClassTypeListBean entries. The list getters substitute a
 * new empty list for null, and the String getters substitute "", so callers can iterate and bind
 * without null checks. The envelope Strings are returned as stored. The nested classes are
 * Serializable but the outer class is not, so only the group objects, not the whole response, can
 * go through Java serialization.
 */
package com.gartalor.lite.been;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This does not implement Serializable; serializing it directly throws NotSerializableException,
 * though its ClassListBean items can be serialized on their own.
 */
public class ZYHuiFang {

    private String Result;
    private String errMsg;
    private String errCode;
    /**
     * ResultData is the list itself rather than a wrapper object, so the top level holds no paging
     * fields.
     */
    private List<ClassListBean> ResultData;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getResult() {
        return Result;
    }

    /**
     * A null list yields a new empty ArrayList that is not stored, so items added to the returned
     * list vanish; use setResultData to replace the contents.
     */
    public List<ClassListBean> getResultData() {
        return ResultData == null
                ?  new ArrayList<ClassListBean>()
                : ResultData;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setResult(String result) {
        Result = result;
    }

    public void setResultData(List<ClassListBean> resultData) {
        ResultData = resultData;
    }

    /**
     * One group entry. Its int fields read 0 when absent, and its String getters read "".
     */
    public static class ClassListBean implements Serializable {

        private int ClassType;
        private String ClassTypeName;
        private int DirectoryId;
        private String DirectoryName;
        private int ExamId;
        private String ExamName;
        /**
         * This is a String, not a number, so counting or summing requires parsing, and an absent
         * value arrives as "", which Integer.parseInt rejects.
         */
        private String LessonCount;
        private int Type;
        private List<ClassTypeListBean> ClassTypeList;

        public int getClassType() {
            return ClassType;
        }

        /**
         * As with getResultData, null gives a fresh, unstored empty list.
         */
        public List<ClassTypeListBean> getClassTypeList() {
            return ClassTypeList == null
                ?  new ArrayList<ClassTypeListBean>()
                : ClassTypeList;
        }

        public String getClassTypeName() {
            return ClassTypeName == null
                    ? ""
                    : ClassTypeName;
        }

        public int getDirectoryId() {
            return DirectoryId;
        }

        public String getDirectoryName() {
            return DirectoryName == null
                    ? ""
                    : DirectoryName;
        }

        public int getExamId() {
            return ExamId;
        }

        public String getExamName() {
            return ExamName == null
                    ? ""
                    : ExamName;
        }

        public String getLessonCount() {
            return LessonCount == null
                    ? ""
                    : LessonCount;
        }

        public int getType() {
            return Type;
        }

        public void setClassType(int classType) {
            ClassType = classType;
        }

        public void setClassTypeList(List<ClassTypeListBean> classTypeList) {
            ClassTypeList = classTypeList;
        }

        public void setClassTypeName(String classTypeName) {
            ClassTypeName = classTypeName;
        }

        public void setDirectoryId(int directoryId) {
            DirectoryId = directoryId;
        }

        public void setDirectoryName(String directoryName) {
            DirectoryName = directoryName;
        }

        public void setExamId(int examId) {
            ExamId = examId;
        }

        public void setExamName(String examName) {
            ExamName = examName;
        }

        public void setLessonCount(String lessonCount) {
            LessonCount = lessonCount;
        }

        public void setType(int type) {
            Type = type;
        }

        /**
         * Unlike ClassListBean, this has no setters for DirectoryId, DirectoryName or LessonCount,
         * so hand-built entries keep 0 and "" for them.
         */
        public static class ClassTypeListBean implements Serializable {

            private int ClassShowType;
            private int ClassType;
            private String ClassTypeName;
            private int DirectoryId;
            private String DirectoryName;
            private String LessonCount;
            /**
             * Nothing in this file sorts by PaiXuOrder; the getters return the list in whatever
             * order it was stored.
             */
            private int PaiXuOrder;
            private int Type;

            public int getClassShowType() {
                return ClassShowType;
            }

            public int getClassType() {
                return ClassType;
            }

            public String getClassTypeName() {
                return ClassTypeName == null
                        ? ""
                        : ClassTypeName;
            }

            public int getDirectoryId() {
                return DirectoryId;
            }

            public String getDirectoryName() {
                return DirectoryName == null
                        ? ""
                        : DirectoryName;
            }

            public String getLessonCount() {
                return LessonCount == null
                        ? ""
                        : LessonCount;
            }

            public int getPaiXuOrder() {
                return PaiXuOrder;
            }

            public int getType() {
                return Type;
            }

            public void setClassShowType(int classShowType) {
                ClassShowType = classShowType;
            }

            public void setClassType(int classType) {
                ClassType = classType;
            }

            public void setClassTypeName(String classTypeName) {
                ClassTypeName = classTypeName;
            }

            public void setPaiXuOrder(int paiXuOrder) {
                PaiXuOrder = paiXuOrder;
            }

            public void setType(int type) {
                Type = type;
            }
        }
    }
}
