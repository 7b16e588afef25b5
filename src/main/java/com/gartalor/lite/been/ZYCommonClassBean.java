/*
 * Data holder for a response whose ResultData bundles one TopInfoBean summary with a list of
 * PaperListBean entries. Each entry carries exam and directory fields plus a list of
 * ClassTypelBean items, and each of those carries a list of PaperTypeBean items. The outer wrapper
 * is not Serializable while every nested class is, so a ResultDataBean subtree can be serialized
 * on its own but the wrapper cannot. Null handling is uneven: the lists and the TopInfoBean
 * strings fall back to empty values, while the PaperListBean, ClassTypelBean and PaperTypeBean
 * string getters return whatever is stored, including null.
 */
package com.gartalor.lite.been;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZYCommonClassBean {

    private String Result;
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

    /**
     * Returns the stored bean as is, which is null when never set, so guard before calling
     * getClassList or getTopInfo.
     */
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

    public static class ResultDataBean implements Serializable{

        private TopInfoBean TopInfo;
        /**
         * The field is named ClassList but holds PaperListBean entries. getClassList returns them,
         * or a new empty ArrayList that is not stored back when the field is null.
         */
        private List<PaperListBean> ClassList;

        public List<PaperListBean> getClassList() {
            if (ClassList == null){
                return new ArrayList<>();
            }
            return ClassList;
        }


        /**
         * Has no fallback: returns null when TopInfo was not set, unlike getClassList.
         */
        public TopInfoBean getTopInfo() {
            return TopInfo;
        }

        public static class PaperListBean implements Serializable{

            private String ExamName;
            private int ExamId;
            private int OrderId;
            private int DirectoryId;
            /**
             * ExamErrorCount exists both here and on each ClassTypelBean. The two are separate
             * fields, and nothing in these classes keeps them in step.
             */
            private int ExamErrorCount;
            private String DirectoryName;
            private List<ClassTypelBean> ClassTypeList;

            public List<ClassTypelBean> getClassTypeList() {
                if (ClassTypeList == null){
                    return new ArrayList<>();
                }
                return ClassTypeList;
            }



            public int getDirectoryId() {
                return DirectoryId;
            }

            /**
             * Returns DirectoryName unguarded, so it can be null; the same holds for getExamName.
             */
            public String getDirectoryName() {
                return DirectoryName;
            }

            public int getExamErrorCount() {
                return ExamErrorCount;
            }

            public int getExamId() {
                return ExamId;
            }

            public String getExamName() {
                return ExamName;
            }

            public int getOrderId() {
                return OrderId;
            }


            /**
             * These setters assign the capitalized field through its simple name, which works
             * because the lower-case parameter does not shadow it.
             */
            public void setClassTypeList(List<ClassTypelBean> classTypeList) {
                ClassTypeList = classTypeList;
            }

            public void setDirectoryId(int directoryId) {
                DirectoryId = directoryId;
            }

            public void setDirectoryName(String directoryName) {
                DirectoryName = directoryName;
            }

            public void setExamErrorCount(int examErrorCount) {
                ExamErrorCount = examErrorCount;
            }

            public void setExamId(int examId) {
                ExamId = examId;
            }

            public void setExamName(String examName) {
                ExamName = examName;
            }

            public void setOrderId(int orderId) {
                OrderId = orderId;
            }
        }

        public static class ClassTypelBean implements Serializable{

            private int Type;
            private int ClassType;
            private String ClassTypeName;
            private int DirectoryId;
            /**
             * ClassError and ExamErrorCount are separate int counters, and both read 0 when unset.
             */
            private int ClassError;
            private int ExamErrorCount;
            private String DirectoryName;
            private String ImgUrl;
            /**
             * The field is spelled Lessonid with a lower-case i, and its getter and setter follow
             * that spelling. LessonCount beside it is a String, not an int.
             */
            private int Lessonid;
            private String LessonCount;
            private List<PaperTypeBean> PaperType;


            public int getClassError() {
                return ClassError;
            }

            public int getClassType() {
                return ClassType;
            }

            public String getClassTypeName() {
                return ClassTypeName;
            }

            public int getDirectoryId() {
                return DirectoryId;
            }

            public String getDirectoryName() {
                return DirectoryName;
            }

            public int getExamErrorCount() {
                return ExamErrorCount;
            }

            public String getImgUrl() {
                return ImgUrl;
            }

            public String getLessonCount() {
                return LessonCount;
            }

            public int getLessonid() {
                return Lessonid;
            }

            /**
             * A null PaperType list yields a new, unstored empty ArrayList, so iterating is safe
             * but additions are not kept; use setPaperType to attach a list.
             */
            public List<PaperTypeBean> getPaperType() {
                if (PaperType == null){
                    return new ArrayList<>();
                }
                return PaperType;
            }

            public int getType() {
                return Type;
            }

            public void setClassError(int classError) {
                ClassError = classError;
            }

            public void setClassType(int classType) {
                ClassType = classType;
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

            public void setExamErrorCount(int examErrorCount) {
                ExamErrorCount = examErrorCount;
            }

            public void setImgUrl(String imgUrl) {
                ImgUrl = imgUrl;
            }

            public void setLessonCount(String lessonCount) {
                LessonCount = lessonCount;
            }

            public void setLessonid(int lessonid) {
                Lessonid = lessonid;
            }

            public void setPaperType(List<PaperTypeBean> paperType) {
                PaperType = paperType;
            }

            public void setType(int type) {
                Type = type;
            }
        }

        public static class PaperTypeBean implements Serializable {

            /**
             * The int PaperType and the string PaperTypeName are held side by side with no mapping
             * between them here, and getPaperTypeName may return null.
             */
            private int PaperType;
            private String PaperTypeName;

            public int getPaperType() {
                return PaperType;
            }

            public String getPaperTypeName() {
                return PaperTypeName;
            }

            public void setPaperType(int paperType) {
                PaperType = paperType;
            }

            public void setPaperTypeName(String paperTypeName) {
                PaperTypeName = paperTypeName;
            }
        }

        /**
         * TopInfoBean has getters only. Its three string getters return "" for null, and its int
         * fields read 0 when absent.
         */
        public static class TopInfoBean implements Serializable {

            private String ExamTime;
            private int LastExamRecordPaperId;
            private String LastExamPaper;
            private int TotalCount;
            /**
             * RightPercent is stored as a whole int, and this class does no percentage calculation
             * from TotalCount.
             */
            private int RightPercent;
            /**
             * IsKaoShi is an int flag that reads 0 when unset, with KaoShiText held as a separate
             * string.
             */
            private int IsKaoShi;
            private String KaoShiText;

            public String getExamTime() {
                if (ExamTime == null){
                    return "";
                }
                return ExamTime;
            }

            public int getIsKaoShi() {
                return IsKaoShi;
            }

            public String getKaoShiText() {
                if (KaoShiText == null){
                    return "";
                }
                return KaoShiText;
            }

            public String getLastExamPaper() {
                if (LastExamPaper == null){
                    return "";
                }
                return LastExamPaper;
            }

            public int getLastExamRecordPaperId() {
                return LastExamRecordPaperId;
            }

            public int getRightPercent() {
                return RightPercent;
            }



            public int getTotalCount() {
                return TotalCount;
            }

        }
    }
}
