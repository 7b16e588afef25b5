/*
 * Holds a paged course response: Result, errCode, errMsg, and a ResultDataBean carrying paging
 * ints plus two lists, ClassList of ClassListBean and LessonList of LessonListBean. Outer string
 * getters and several nested ones return "" instead of null, and both list getters return an empty
 * list instead of null, so readers can skip null checks there. LessonListBean getters, by
 * contrast, return raw fields that may be null. All classes are Serializable so the whole tree can
 * go through Java serialization together.
 */
package com.gartalor.lite.been;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程列表
 */
public class ZYCourse implements Serializable {

    /**
     * No setters exist for Result, errCode or errMsg, so the methods shown here only read them.
     */
    private String Result;
    private ResultDataBean ResultData;
    private String errCode;
    private String errMsg;

    /**
     * Null becomes "", so a comparison such as getErrCode().equals(x) never throws; an absent code
     * and an empty one look the same.
     */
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
     * Not null-guarded like the getters above; it returns null until setResultData is called.
     */
    public ResultDataBean getResultData() {
        return ResultData;
    }

    public void setResultData(ResultDataBean ResultData) {
        this.ResultData = ResultData;
    }

    /**
     * Int fields start at 0, so a page with no values set reads HaveNextPage 0, PageIndex 0 and
     * TotalPage 0. No setters exist for these ints or for the two lists.
     */
    public static class ResultDataBean implements Serializable{

        private int HaveNextPage;
        private int IsShow;
        private List<ClassListBean> ClassList;
        private List<LessonListBean> LessonList;
        private int PageIndex;

        /**
         * TotalPage is declared further down; field order has no effect on this getter.
         */
        public int getTotalPage() {
            return TotalPage;
        }

        public int getPageIndex() {
            return PageIndex;
        }

        private int TotalPage;
        /**
         * When ClassList is null, each call builds a new empty ArrayList. Adding to that list
         * changes nothing stored, and two calls return different objects. When ClassList is set,
         * the stored list itself is returned, so changes to it are kept.
         */
        public List<ClassListBean> getClassList() {
            return ClassList == null ? new ArrayList<>() : ClassList;
        }

        public int getHaveNextPage() {
            return HaveNextPage;
        }

        public int getIsShow() {
            return IsShow;
        }

        public List<LessonListBean> getLessonList() {
            return LessonList == null ? new ArrayList<>() : LessonList;
        }

        /**
         * Describes one class entry. Only ClassShowType, FiveId and PaiXuOrder have setters; the
         * rest can only be read through the methods shown.
         */
        public static class ClassListBean implements Serializable{

            private int ClassId;
            private String ClassName;
            private int ClassShowType;
            private int FiveId;
            private int IsCurrentLesson;
            private int PaiXuOrder;
            private String IsGuoQi;

            /**
             * TextUtils.isEmpty treats null and "" alike, so both come back as "". This is the
             * only string in this file checked that way instead of with == null.
             */
            public String getIsGuoQi() {
                return TextUtils.isEmpty(IsGuoQi) ? "" : IsGuoQi;
            }

            public int getClassId() {
                return ClassId;
            }

            /**
             * Null becomes "", while an already empty name passes through unchanged.
             */
            public String getClassName() {
                return ClassName == null ? "" : ClassName;
            }

            public int getClassShowType() {
                return ClassShowType;
            }

            public int getFiveId() {
                return FiveId;
            }

            public int getIsCurrentLesson() {
                return IsCurrentLesson;
            }

            public int getPaiXuOrder() {
                return PaiXuOrder;
            }

            /**
             * Mutable after construction, so code holding this bean can change how the entry is
             * typed or ordered.
             */
            public void setClassShowType(int ClassShowType) {
                this.ClassShowType = ClassShowType;
            }

            public void setFiveId(int FiveId) {
                this.FiveId = FiveId;
            }

            public void setPaiXuOrder(int PaiXuOrder) {
                this.PaiXuOrder = PaiXuOrder;
            }
        }

        /**
         * Describes one lesson entry. Its getters return fields unchanged, so any String here may
         * be null and any int may be an unset 0. Unlike the ClassList getters, the ClassListBean
         * getters null-guard their strings; these do not.
         */
        public static class LessonListBean implements Serializable{

            private int ClassId;
            private int ClassType;
            private String ClassTypeName;
            private int CloseDown;
            private int EDirectoryID;
            private String EDirectoryIDName;
            private int EExamId;
            private String EExamIdName;
            private int EFiveColumnID;
            private String EFiveColumnIDName;
            private int EFourColumnID;
            private String EFourColumnIDName;
            private int ESixColumnID;
            private String ESixColumnIDName;
            private int ESubjectId;
            /**
             * All HF* values, including HFDuration and HFNum, are Strings. Numeric use needs
             * parsing and a null check first.
             */
            private String HFDuration;
            private String HFNum;
            private String HFServiceType;
            private String HFToken;
            private String HFUrl;
            private String HFDomain;


            public String getHFDomain() {
                return HFDomain;
            }

            public void setHFDomain(String HFDomain) {
                this.HFDomain = HFDomain;
            }

            public String getHFDuration() {
                return HFDuration;
            }

            public void setHFDuration(String HFDuration) {
                this.HFDuration = HFDuration;
            }

            public String getHFNum() {
                return HFNum;
            }

            public void setHFNum(String HFNum) {
                this.HFNum = HFNum;
            }

            public String getHFServiceType() {
                return HFServiceType;
            }

            public void setHFServiceType(String HFServiceType) {
                this.HFServiceType = HFServiceType;
            }

            public String getHFToken() {
                return HFToken;
            }

            public void setHFToken(String HFToken) {
                this.HFToken = HFToken;
            }

            public String getHFUrl() {
                return HFUrl;
            }

            public void setHFUrl(String HFUrl) {
                this.HFUrl = HFUrl;
            }

            public String getMidPath() {
                return MidPath;
            }

            public void setMidPath(String MidPath) {
                this.MidPath = MidPath;
            }

            public String getHighPath() {
                return HighPath;
            }

            public void setHighPath(String HighPath) {
                this.HighPath = HighPath;
            }

            /**
             * HighPath and MidPath are declared below their accessors; Java allows fields anywhere
             * in a class body.
             */
            private String HighPath;
            private String MidPath;



            private String ESubjectIdName;
            private String ExternalUrl;
            private String HFStatus;
            private String HFType;
            private int IsAllow;
            private int IsHaveLearned;
            private String KeShi;
            private int LessonId;
            private String LessonName;
            /**
             * Public, unlike the other fields, so it can be assigned directly. No setter exists,
             * and getOrderId reads the same field.
             */
            public int OrderId;
            private int PlayPosition;
            private String ShiChang;
            private int ShouCangId;
            private int SubjectId;
            private String TsTopUrl;
            private String TwoPath;
            private String OnePointHalfPath;
            /**
             * Has a getter but no setter, so this class never changes it.
             */
            private String IsExternal;

            public String getOnePointHalfPath() {
                return OnePointHalfPath;
            }

            public void setOnePointHalfPath(String OnePointHalfPath) {
                this.OnePointHalfPath = OnePointHalfPath;
            }

            public String getIsExternal() {
                return IsExternal;
            }

            /**
             * Int, not boolean; an unset value reads 0.
             */
            public int getIsHaveLearned() {
                return IsHaveLearned;
            }

            public void setIsHaveLearned(int IsHaveLearned) {
                this.IsHaveLearned = IsHaveLearned;
            }

            public int getClassId() {
                return ClassId;
            }

            public int getClassType() {
                return ClassType;
            }

            public String getClassTypeName() {
                return ClassTypeName;
            }

            public int getCloseDown() {
                return CloseDown;
            }

            public int getEDirectoryID() {
                return EDirectoryID;
            }

            public String getEDirectoryIDName() {
                return EDirectoryIDName;
            }

            public int getEExamId() {
                return EExamId;
            }

            public String getEExamIdName() {
                return EExamIdName;
            }

            public int getEFiveColumnID() {
                return EFiveColumnID;
            }

            public String getEFiveColumnIDName() {
                return EFiveColumnIDName;
            }

            public int getEFourColumnID() {
                return EFourColumnID;
            }

            public String getEFourColumnIDName() {
                return EFourColumnIDName;
            }

            public int getESixColumnID() {
                return ESixColumnID;
            }

            public String getESixColumnIDName() {
                return ESixColumnIDName;
            }

            public int getESubjectId() {
                return ESubjectId;
            }

            public String getESubjectIdName() {
                return ESubjectIdName;
            }

            public String getExternalUrl() {
                return ExternalUrl;
            }

            public String getHFStatus() {
                return HFStatus;
            }

            public String getHFType() {
                return HFType;
            }

            public int getIsAllow() {
                return IsAllow;
            }

            public String getKeShi() {
                return KeShi;
            }

            public int getLessonId() {
                return LessonId;
            }

            public String getLessonName() {
                return LessonName;
            }

            public int getOrderId() {
                return OrderId;
            }

            public int getPlayPosition() {
                return PlayPosition;
            }

            public String getShiChang() {
                return ShiChang;
            }

            public int getShouCangId() {
                return ShouCangId;
            }

            public int getSubjectId() {
                return SubjectId;
            }

            public String getTsTopUrl() {
                return TsTopUrl;
            }

            public String getTwoPath() {
                return TwoPath;
            }

            /**
             * Setters from here on overwrite single fields in place. Nothing validates ids or
             * ranges, so negative or zero ids are stored as given.
             */
            public void setClassId(int ClassId) {
                this.ClassId = ClassId;
            }

            public void setClassType(int ClassType) {
                this.ClassType = ClassType;
            }

            public void setClassTypeName(String ClassTypeName) {
                this.ClassTypeName = ClassTypeName;
            }

            public void setCloseDown(int CloseDown) {
                this.CloseDown = CloseDown;
            }

            public void setEDirectoryID(int EDirectoryID) {
                this.EDirectoryID = EDirectoryID;
            }

            public void setEDirectoryIDName(String EDirectoryIDName) {
                this.EDirectoryIDName = EDirectoryIDName;
            }

            public void setEExamId(int EExamId) {
                this.EExamId = EExamId;
            }

            public void setEExamIdName(String EExamIdName) {
                this.EExamIdName = EExamIdName;
            }

            public void setEFiveColumnID(int EFiveColumnID) {
                this.EFiveColumnID = EFiveColumnID;
            }

            public void setEFiveColumnIDName(String EFiveColumnIDName) {
                this.EFiveColumnIDName = EFiveColumnIDName;
            }

            public void setEFourColumnID(int EFourColumnID) {
                this.EFourColumnID = EFourColumnID;
            }

            public void setEFourColumnIDName(String EFourColumnIDName) {
                this.EFourColumnIDName = EFourColumnIDName;
            }

            public void setESixColumnID(int ESixColumnID) {
                this.ESixColumnID = ESixColumnID;
            }

            public void setESixColumnIDName(String ESixColumnIDName) {
                this.ESixColumnIDName = ESixColumnIDName;
            }

            public void setESubjectId(int ESubjectId) {
                this.ESubjectId = ESubjectId;
            }

            public void setESubjectIdName(String ESubjectIdName) {
                this.ESubjectIdName = ESubjectIdName;
            }

            public void setHFStatus(String HFStatus) {
                this.HFStatus = HFStatus;
            }

            public void setHFType(String HFType) {
                this.HFType = HFType;
            }

            public void setIsAllow(int IsAllow) {
                this.IsAllow = IsAllow;
            }

            public void setLessonId(int LessonId) {
                this.LessonId = LessonId;
            }

            public void setLessonName(String LessonName) {
                this.LessonName = LessonName;
            }

            public void setPlayPosition(int PlayPosition) {
                this.PlayPosition = PlayPosition;
            }

            public void setShiChang(String ShiChang) {
                this.ShiChang = ShiChang;
            }

            public void setShouCangId(int ShouCangId) {
                this.ShouCangId = ShouCangId;
            }

            public void setSubjectId(int SubjectId) {
                this.SubjectId = SubjectId;
            }

            public void setTsTopUrl(String TsTopUrl) {
                this.TsTopUrl = TsTopUrl;
            }

            public void setTwoPath(String TwoPath) {
                this.TwoPath = TwoPath;
            }
        }
    }
}
