/*
 * Serializable response whose payload is a list of rows, each holding one lesson's ids, names,
 * paths, flags and HF-prefixed values with plain accessors. The outer class carries the result,
 * error code and error message strings beside that list. Both classes implement Serializable so a
 * whole response, rows included, can be written out in one piece, and each row is static so it can
 * be built and serialized without an outer instance.
 */
package com.gartalor.lite.been;

import java.io.Serializable;
import java.util.List;

public class CourseSingleBean implements Serializable {


    private String Result;
    private String errCode;
    private String errMsg;
    /**
     * Null until set; the getter returns the stored list, so changes through it show in this
     * object.
     */
    private List<ResultDataBean> ResultData;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getResult() {
        return Result;
    }

    public List<ResultDataBean> getResultData() {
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

    public void setResultData(List<ResultDataBean> ResultData) {
        this.ResultData = ResultData;
    }

    /**
     * Must stay Serializable: the outer object holds a List of these, and Java serialization
     * throws NotSerializableException on the first row whose class does not implement the
     * interface. Being static, a row holds no hidden reference to a CourseSingleBean, so
     * serializing a row alone writes only its own fields.
     */
    public static class ResultDataBean implements Serializable{

        /**
         * OnePointHalfPath, HighPath, MidPath, TwoPath and TsTopUrl are separate strings; nothing
         * here checks them or chooses between them, and any of them can be null.
         */
        private String OnePointHalfPath;
        /**
         * Each E-prefixed numeric id below has a String companion ending in Name, such as
         * EFourColumnID and EFourColumnIDName; the pair is stored independently, so a setter
         * changing one leaves the other as it was.
         */
        private String EFourColumnIDName;
        private int OrderId;
        private int LessonId;
        private String LessonName;
        /**
         * Flag-like values such as IsAllow, IsHaveLearned, IsLearn, IsGuoQi and CloseDown are
         * ints, not booleans; they read 0 when never set, and the setters accept any int without
         * checking a range.
         */
        private int IsAllow;
        private int IsHaveLearned;
        private int ClassId;
        private String HighPath;
        private String MidPath;
        /**
         * An int stored unchanged, negative values included; nothing here relates it to ShiChang
         * or any length.
         */
        private int PlayPosition;
        private int ClassTypeOrderId;
        private String TwoPath;
        private String EExamIdName;
        private String EDirectoryIDName;
        private String ESubjectIdName;
        private int ESubjectId;
        private String ClassTypeName;
        private int EFiveColumnID;
        private int CloseDown;
        /**
         * ShiChang is a String while KeShi is an int, so the two cannot be compared without
         * parsing.
         */
        private String ShiChang;
        /**
         * SubjectId is a separate int from ESubjectId; nothing here keeps the two equal.
         */
        private int SubjectId;
        private int EFourColumnID;
        private int ClassType;
        private int EDirectoryID;
        private int KeShi;
        private String TsTopUrl;
        private int ShouCangId;
        private int EExamId;
        private String EFiveColumnIDName;
        private int IsLearn;
        /**
         * The HF-prefixed values mix types: HFType and HFStatus are ints, while HFToken, HFDomain,
         * HFUrl, HFNum, HFServiceType and HFDuration are Strings, so HFNum and HFDuration hold
         * text even when they contain digits.
         */
        private int HFType;
        /**
         * HFToken is an ordinary serializable field, so it is written out with the rest of the row
         * whenever the row is serialized.
         */
        private String HFToken;
        private int ESixColumnID;
        private String HFDomain;
        private String HFUrl;
        private String ESixColumnIDName;
        private String HFNum;
        /**
         * ListIndex is stored as given; nothing here keeps it equal to the row's actual position
         * in ResultData.
         */
        private int ListIndex;
        private String HFServiceType;
        private String HFDuration;
        private int IsGuoQi;
        /**
         * A count held as an int; the setter takes negatives and values up to Integer.MAX_VALUE
         * unchanged.
         */
        private int YuYueCount;
        private int HFStatus;

        public String getOnePointHalfPath() {
            return OnePointHalfPath;
        }

        public void setOnePointHalfPath(String OnePointHalfPath) {
            this.OnePointHalfPath = OnePointHalfPath;
        }

        public String getEFourColumnIDName() {
            return EFourColumnIDName;
        }

        public void setEFourColumnIDName(String EFourColumnIDName) {
            this.EFourColumnIDName = EFourColumnIDName;
        }

        public int getOrderId() {
            return OrderId;
        }

        public void setOrderId(int OrderId) {
            this.OrderId = OrderId;
        }

        public int getLessonId() {
            return LessonId;
        }

        public void setLessonId(int LessonId) {
            this.LessonId = LessonId;
        }

        public String getLessonName() {
            return LessonName;
        }

        public void setLessonName(String LessonName) {
            this.LessonName = LessonName;
        }

        /**
         * Returns the raw int; this class defines no meaning for particular values.
         */
        public int getIsAllow() {
            return IsAllow;
        }

        public void setIsAllow(int IsAllow) {
            this.IsAllow = IsAllow;
        }

        public int getIsHaveLearned() {
            return IsHaveLearned;
        }

        public void setIsHaveLearned(int IsHaveLearned) {
            this.IsHaveLearned = IsHaveLearned;
        }

        public int getClassId() {
            return ClassId;
        }

        public void setClassId(int ClassId) {
            this.ClassId = ClassId;
        }

        public String getHighPath() {
            return HighPath;
        }

        public void setHighPath(String HighPath) {
            this.HighPath = HighPath;
        }

        public String getMidPath() {
            return MidPath;
        }

        public void setMidPath(String MidPath) {
            this.MidPath = MidPath;
        }

        /**
         * Returns the stored position as is; 0 means either never set or a stored 0, which callers
         * cannot tell apart.
         */
        public int getPlayPosition() {
            return PlayPosition;
        }

        public void setPlayPosition(int PlayPosition) {
            this.PlayPosition = PlayPosition;
        }

        public int getClassTypeOrderId() {
            return ClassTypeOrderId;
        }

        public void setClassTypeOrderId(int ClassTypeOrderId) {
            this.ClassTypeOrderId = ClassTypeOrderId;
        }

        public String getTwoPath() {
            return TwoPath;
        }

        public void setTwoPath(String TwoPath) {
            this.TwoPath = TwoPath;
        }

        public String getEExamIdName() {
            return EExamIdName;
        }

        public void setEExamIdName(String EExamIdName) {
            this.EExamIdName = EExamIdName;
        }

        public String getEDirectoryIDName() {
            return EDirectoryIDName;
        }

        public void setEDirectoryIDName(String EDirectoryIDName) {
            this.EDirectoryIDName = EDirectoryIDName;
        }

        public String getESubjectIdName() {
            return ESubjectIdName;
        }

        public void setESubjectIdName(String ESubjectIdName) {
            this.ESubjectIdName = ESubjectIdName;
        }

        public int getESubjectId() {
            return ESubjectId;
        }

        public void setESubjectId(int ESubjectId) {
            this.ESubjectId = ESubjectId;
        }

        public String getClassTypeName() {
            return ClassTypeName;
        }

        public void setClassTypeName(String ClassTypeName) {
            this.ClassTypeName = ClassTypeName;
        }

        public int getEFiveColumnID() {
            return EFiveColumnID;
        }

        public void setEFiveColumnID(int EFiveColumnID) {
            this.EFiveColumnID = EFiveColumnID;
        }

        public int getCloseDown() {
            return CloseDown;
        }

        public void setCloseDown(int CloseDown) {
            this.CloseDown = CloseDown;
        }

        public String getShiChang() {
            return ShiChang;
        }

        public void setShiChang(String ShiChang) {
            this.ShiChang = ShiChang;
        }

        public int getSubjectId() {
            return SubjectId;
        }

        public void setSubjectId(int SubjectId) {
            this.SubjectId = SubjectId;
        }

        public int getEFourColumnID() {
            return EFourColumnID;
        }

        public void setEFourColumnID(int EFourColumnID) {
            this.EFourColumnID = EFourColumnID;
        }

        public int getClassType() {
            return ClassType;
        }

        public void setClassType(int ClassType) {
            this.ClassType = ClassType;
        }

        public int getEDirectoryID() {
            return EDirectoryID;
        }

        public void setEDirectoryID(int EDirectoryID) {
            this.EDirectoryID = EDirectoryID;
        }

        public int getKeShi() {
            return KeShi;
        }

        public void setKeShi(int KeShi) {
            this.KeShi = KeShi;
        }

        public String getTsTopUrl() {
            return TsTopUrl;
        }

        public void setTsTopUrl(String TsTopUrl) {
            this.TsTopUrl = TsTopUrl;
        }

        public int getShouCangId() {
            return ShouCangId;
        }

        /**
         * ShouCangId is an int that reads 0 when unset, so an id of 0 and no id look the same.
         */
        public void setShouCangId(int ShouCangId) {
            this.ShouCangId = ShouCangId;
        }

        public int getEExamId() {
            return EExamId;
        }

        public void setEExamId(int EExamId) {
            this.EExamId = EExamId;
        }

        public String getEFiveColumnIDName() {
            return EFiveColumnIDName;
        }

        public void setEFiveColumnIDName(String EFiveColumnIDName) {
            this.EFiveColumnIDName = EFiveColumnIDName;
        }

        public int getIsLearn() {
            return IsLearn;
        }

        public void setIsLearn(int IsLearn) {
            this.IsLearn = IsLearn;
        }

        public int getHFType() {
            return HFType;
        }

        public void setHFType(int HFType) {
            this.HFType = HFType;
        }

        public String getHFToken() {
            return HFToken;
        }

        public void setHFToken(String HFToken) {
            this.HFToken = HFToken;
        }

        public int getESixColumnID() {
            return ESixColumnID;
        }

        public void setESixColumnID(int ESixColumnID) {
            this.ESixColumnID = ESixColumnID;
        }

        public String getHFDomain() {
            return HFDomain;
        }

        public void setHFDomain(String HFDomain) {
            this.HFDomain = HFDomain;
        }

        public String getHFUrl() {
            return HFUrl;
        }

        /**
         * HFUrl is stored as given; it is not joined with HFDomain here, so callers combining them
         * do so themselves.
         */
        public void setHFUrl(String HFUrl) {
            this.HFUrl = HFUrl;
        }

        public String getESixColumnIDName() {
            return ESixColumnIDName;
        }

        public void setESixColumnIDName(String ESixColumnIDName) {
            this.ESixColumnIDName = ESixColumnIDName;
        }

        public String getHFNum() {
            return HFNum;
        }

        public void setHFNum(String HFNum) {
            this.HFNum = HFNum;
        }

        public int getListIndex() {
            return ListIndex;
        }

        /**
         * Stores any int, so the same index can appear on several rows.
         */
        public void setListIndex(int ListIndex) {
            this.ListIndex = ListIndex;
        }

        public String getHFServiceType() {
            return HFServiceType;
        }

        public void setHFServiceType(String HFServiceType) {
            this.HFServiceType = HFServiceType;
        }

        public String getHFDuration() {
            return HFDuration;
        }

        public void setHFDuration(String HFDuration) {
            this.HFDuration = HFDuration;
        }

        public int getIsGuoQi() {
            return IsGuoQi;
        }

        public void setIsGuoQi(int IsGuoQi) {
            this.IsGuoQi = IsGuoQi;
        }

        public int getYuYueCount() {
            return YuYueCount;
        }

        public void setYuYueCount(int YuYueCount) {
            this.YuYueCount = YuYueCount;
        }

        public int getHFStatus() {
            return HFStatus;
        }

        /**
         * Stores any int; no mapping of HFStatus values exists in this class.
         */
        public void setHFStatus(int HFStatus) {
            this.HFStatus = HFStatus;
        }
    }
}
