/*
 * Holds one entry of lesson data as a flat, mutable set of fields, with a getter for every field
 * and a setter for most of them. Nothing is computed, checked or converted: each setter stores its
 * argument and each getter returns it unchanged. Int fields that were never set read as 0 and
 * String fields as null, while isRecord starts false.
 */
package com.gartalor.lite.been;

public class LiveListBean {


    /**
     * Id fields such as ClassId and ClassType are ints that default to 0, so a 0 read back cannot
     * be told apart from a value that was never set.
     */
    private int ClassId;
    private int ClassType;
    private String ClassTypeName;
    private int CloseDown;
    /**
     * Code and the state fields are raw strings; no allowed values are checked here, so any
     * comparison must match the exact text, including case.
     */
    private String Code;
    private String DingYueState;
    private String Domain;
    /**
     * Each numeric E-prefixed id is paired with a String name field, and the two are set
     * separately, so nothing keeps a name in step with its id.
     */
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
    private String ESubjectIdName;
    /**
     * EndTime, LiveTime and StartTime are kept as text and never parsed in this class, so their
     * format is whatever the supplier used.
     */
    private String EndTime;
    private int ExamId;
    private String ExamName;
    /**
     * The HF-prefixed fields are independent strings; HFDuration and HFNum are text too, so any
     * numeric use needs parsing outside this class.
     */
    private String HFDomain;
    private String HFDuration;
    private String HFNum;
    private String HFServiceType;
    private String HFStatus;
    private String HFToken;
    private String HFType;
    private String HFUrl;
    /**
     * HighPath, MidPath, OnePointHalfPath and TwoPath sit side by side; this class does not choose
     * between them or fall back to another when one is null.
     */
    private String HighPath;
    /**
     * IsAllow and IsHaveLearned are ints rather than booleans, so any int is accepted; the meaning
     * of each number is not defined here.
     */
    private int IsAllow;
    private int IsHaveLearned;
    private String IsShowRenShu;
    private String KeShi;
    /**
     * KeTangLeiXing has a getter but no setter, so on an instance filled only through setters it
     * stays null.
     */
    private String KeTangLeiXing;
    private int LessonId;
    private String LessonName;
    private String LiveClassName;
    private String LiveShareUrl;
    private String LiveState;
    private String LiveTime;
    private String LiveTypeName;
    private String MidPath;
    /**
     * NewSign and NewZhiBoId also have getters without setters and stay null in the same way.
     */
    private String NewSign;
    private String NewZhiBoId;
    private String Num;
    private String OnePointHalfPath;
    private String PlayText;


    private String ServiceType;
    private String ShiChang;
    private int ShouCangId;
    private String StartTime;
    private int SubjectId;
    /**
     * TableId and TypeLiveId are strings while most other ids are ints, so they compare as text,
     * where "07" and "7" are different values.
     */
    private String TableId;
    private String TsTopUrl;
    private String TwoPath;
    private String TypeLiveId;
    private String UserName;
    private String YuYueCount;
    private String YuYueState;
    private String ZhiBoUrl;
    /**
     * Any int is accepted, including negatives; no clamping or range check happens in this class.
     */
    private int PlayPosition;

    /**
     * The explicit false equals Java's default; the accessors isRecord() and setRecord() follow
     * the boolean bean pattern, so the bean property is named record.
     */
    private boolean isRecord = false;   //是否录制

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

    public String getCode() {
        return Code;
    }

    public String getDingYueState() {
        return DingYueState;
    }

    public String getDomain() {
        return Domain;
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

    public String getEndTime() {
        return EndTime;
    }

    public int getExamId() {
        return ExamId;
    }

    public String getExamName() {
        return ExamName;
    }

    public String getHFDomain() {
        return HFDomain;
    }

    public String getHFDuration() {
        return HFDuration;
    }

    public String getHFNum() {
        return HFNum;
    }

    public String getHFServiceType() {
        return HFServiceType;
    }

    public String getHFStatus() {
        return HFStatus;
    }

    public String getHFToken() {
        return HFToken;
    }

    public String getHFType() {
        return HFType;
    }

    public String getHFUrl() {
        return HFUrl;
    }

    public String getHighPath() {
        return HighPath;
    }

    public int getIsAllow() {
        return IsAllow;
    }

    public int getIsHaveLearned() {
        return IsHaveLearned;
    }

    public String getIsShowRenShu() {
        return IsShowRenShu;
    }

    public String getKeShi() {
        return KeShi;
    }

    public String getKeTangLeiXing() {
        return KeTangLeiXing;
    }

    public int getLessonId() {
        return LessonId;
    }

    public String getLessonName() {
        return LessonName;
    }

    public String getLiveClassName() {
        return LiveClassName;
    }

    public String getLiveShareUrl() {
        return LiveShareUrl;
    }

    public String getLiveState() {
        return LiveState;
    }

    public String getLiveTime() {
        return LiveTime;
    }

    public String getLiveTypeName() {
        return LiveTypeName;
    }

    public String getMidPath() {
        return MidPath;
    }

    public String getNewSign() {
        return NewSign;
    }

    public String getNewZhiBoId() {
        return NewZhiBoId;
    }

    public String getNum() {
        return Num;
    }

    public String getOnePointHalfPath() {
        return OnePointHalfPath;
    }

    public int getPlayPosition() {
        return PlayPosition;
    }

    public String getPlayText() {
        return PlayText;
    }

    public String getServiceType() {
        return ServiceType;
    }

    public String getShiChang() {
        return ShiChang;
    }

    public int getShouCangId() {
        return ShouCangId;
    }

    public String getStartTime() {
        return StartTime;
    }

    public int getSubjectId() {
        return SubjectId;
    }

    public String getTableId() {
        return TableId;
    }

    public String getTsTopUrl() {
        return TsTopUrl;
    }

    public String getTwoPath() {
        return TwoPath;
    }

    public String getTypeLiveId() {
        return TypeLiveId;
    }

    public String getUserName() {
        return UserName;
    }

    public String getYuYueCount() {
        return YuYueCount;
    }

    public String getYuYueState() {
        return YuYueState;
    }

    public String getZhiBoUrl() {
        return ZhiBoUrl;
    }

    public boolean isRecord() {
        return isRecord;
    }

    /**
     * Fields start with a capital letter and parameters with a lower-case one, so the bare name on
     * the left resolves to the field.
     */
    public void setClassId(int classId) {
        ClassId = classId;
    }

    public void setClassType(int classType) {
        ClassType = classType;
    }

    public void setClassTypeName(String classTypeName) {
        ClassTypeName = classTypeName;
    }

    public void setCloseDown(int closeDown) {
        CloseDown = closeDown;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setDingYueState(String dingYueState) {
        DingYueState = dingYueState;
    }

    public void setDomain(String domain) {
        Domain = domain;
    }

    /**
     * Here the parameter has the same name as the field, so the this. prefix is required; without
     * it the parameter would be assigned to itself and the field would keep its old value.
     */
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

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setExamId(int examId) {
        ExamId = examId;
    }

    public void setExamName(String examName) {
        ExamName = examName;
    }

    /**
     * Same name clash as in setEDirectoryID; the this. prefix sends the value to the field, and
     * the same holds for the other HF setters below.
     */
    public void setHFDomain(String HFDomain) {
        this.HFDomain = HFDomain;
    }

    public void setHFDuration(String HFDuration) {
        this.HFDuration = HFDuration;
    }

    public void setHFNum(String HFNum) {
        this.HFNum = HFNum;
    }

    public void setHFServiceType(String HFServiceType) {
        this.HFServiceType = HFServiceType;
    }

    public void setHFStatus(String HFStatus) {
        this.HFStatus = HFStatus;
    }

    public void setHFToken(String HFToken) {
        this.HFToken = HFToken;
    }

    public void setHFType(String HFType) {
        this.HFType = HFType;
    }

    public void setHFUrl(String HFUrl) {
        this.HFUrl = HFUrl;
    }

    /**
     * The parameter is named exactly like the field here too, so removing this. would make the
     * call silently do nothing.
     */
    public void setHighPath(String HighPath) {
        this.HighPath = HighPath;
    }

    public void setIsAllow(int isAllow) {
        IsAllow = isAllow;
    }

    public void setIsHaveLearned(int isHaveLearned) {
        IsHaveLearned = isHaveLearned;
    }

    public void setIsShowRenShu(String isShowRenShu) {
        IsShowRenShu = isShowRenShu;
    }

    public void setKeShi(String keShi) {
        KeShi = keShi;
    }


    public void setLessonId(int lessonId) {
        LessonId = lessonId;
    }

    public void setLessonName(String lessonName) {
        LessonName = lessonName;
    }

    public void setLiveClassName(String liveClassName) {
        LiveClassName = liveClassName;
    }

    public void setLiveShareUrl(String liveShareUrl) {
        LiveShareUrl = liveShareUrl;
    }

    public void setLiveState(String liveState) {
        LiveState = liveState;
    }

    public void setLiveTime(String liveTime) {
        LiveTime = liveTime;
    }

    public void setLiveTypeName(String liveTypeName) {
        LiveTypeName = liveTypeName;
    }

    public void setMidPath(String midPath) {
        MidPath = midPath;
    }

    /**
     * Num is a String, so whatever is stored here is not checked to be numeric, and null is
     * accepted.
     */
    public void setNum(String num) {
        Num = num;
    }

    public void setOnePointHalfPath(String onePointHalfPath) {
        OnePointHalfPath = onePointHalfPath;
    }

    public void setPlayPosition(int playPosition) {
        PlayPosition = playPosition;
    }

    public void setPlayText(String playText) {
        PlayText = playText;
    }

    /**
     * This is the only way to change isRecord after construction; its name drops the is prefix to
     * match the isRecord() getter.
     */
    public void setRecord(boolean record) {
        isRecord = record;
    }

    public void setServiceType(String serviceType) {
        ServiceType = serviceType;
    }

    public void setShiChang(String shiChang) {
        ShiChang = shiChang;
    }

    public void setShouCangId(int shouCangId) {
        ShouCangId = shouCangId;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public void setSubjectId(int subjectId) {
        SubjectId = subjectId;
    }

    public void setTableId(String tableId) {
        TableId = tableId;
    }

    public void setTsTopUrl(String tsTopUrl) {
        TsTopUrl = tsTopUrl;
    }

    public void setTwoPath(String twoPath) {
        TwoPath = twoPath;
    }

    public void setTypeLiveId(String typeLiveId) {
        TypeLiveId = typeLiveId;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    /**
     * YuYueCount is text, so a count set here is neither range-checked nor converted to a number.
     */
    public void setYuYueCount(String yuYueCount) {
        YuYueCount = yuYueCount;
    }

    public void setYuYueState(String yuYueState) {
        YuYueState = yuYueState;
    }

    /**
     * Stores the URL as given without checking its format; a null stored here is returned
     * unchanged by getZhiBoUrl.
     */
    public void setZhiBoUrl(String zhiBoUrl) {
        ZhiBoUrl = zhiBoUrl;
    }
}
