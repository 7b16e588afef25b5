/*
 * Gathers the parameters of one paper session into a single mutable object. It holds ids, display
 * strings, a score and timing values, several int modes, boolean flags and a ZYTiKuKaoShi
 * reference. Every field is public and also has a getter and a setter, so code can use either path
 * and both see the same value. No constructor is declared, so a new instance starts with 0, 0.0,
 * false and null, and each caller must set what it needs.
 */
package com.gartalor.lite.been.event;

import com.gartalor.lite.been.ZYTiKuKaoShi;

public class TiKuKaoShiEvent {

    //试卷的总题数
    public int allNum;
    //试卷的考试ID
    public int examId;
    //试卷Id
    public int paperId;
    //试卷的名字
    public String paperName;
    //分数
    public double score;
    //作答时长
    public int kaoshiTime;
    //  总时长
    public String time;
    //记录id
    public int rId;
    //是否是错题记录
    public boolean isErrorRecord;
    //是否跳转解析页面
    public boolean isJieXi;
    // 题库的试卷类型
    public String paperType;
    // 课程或课程套餐
    public String location;

    // 课程Id
    public int typeId;
    // 课程套餐Id
    public int typeRelationId;

    /**
     * typeTiku is a plain int that reads 0 until it is set, and that cannot be told apart from an
     * explicit 0.
     */
    public int typeTiku;

    /**
     * typeSubjectId is a String while subjectId below is an int, and nothing here keeps the two in
     * step, so setting one leaves the other unchanged.
     */
    public String typeSubjectId;

    /**
     * Reads 0 until setSubjectId is called or the public field is written directly.
     */
    public int subjectId;
    /*-------这里是本次试卷参数------*/
    //总记录数
    public int recordCount;

    //试卷的提交按钮的显示问题
    public int showSubmit;

    //是否通过
    public int pass;

    //试卷的类型
    public int paperTypeId;
    //试卷的类型Name
    public String paperTypeName;
    //作答模式
    public int zuoTiMoShi;

    //解析方式
    public int parsingType;

    //作答接口参数
    public ZYTiKuKaoShi tiKuKaoShi;
    //是否进入考试页面
    public boolean isKaoShi;
    //是否重新做题
    public boolean isWrong;
    //是否自己点击交卷而进入交卷页面
    public boolean isNotCanCommit;


    public int getAllNum() {
        return allNum;
    }

    public int getExamId() {
        return examId;
    }

    /**
     * kaoshiTime is an int while time is a String, and this class does no conversion between them,
     * so callers must keep both consistent.
     */
    public int getKaoshiTime() {
        return kaoshiTime;
    }

    public String getLocation() {
        return location;
    }

    public int getPaperId() {
        return paperId;
    }

    public String getPaperName() {
        return paperName;
    }

    public String getPaperType() {
        return paperType;
    }

    public int getPaperTypeId() {
        return paperTypeId;
    }

    public String getPaperTypeName() {
        return paperTypeName;
    }

    public int getParsingType() {
        return parsingType;
    }

    /**
     * pass and showSubmit are ints, so any int, not only 0 or 1, passes through unchanged.
     */
    public int getPass() {
        return pass;
    }

    public int getRecordCount() {
        return recordCount;
    }

    /**
     * Returns the double as stored, so 0.0 means either unset or a real zero score.
     */
    public double getScore() {
        return score;
    }

    public int getShowSubmit() {
        return showSubmit;
    }

    public int getSubjectId() {
        return subjectId;
    }

    /**
     * Returns the stored reference itself, so changes made through it are seen by every holder of
     * this event.
     */
    public ZYTiKuKaoShi getTiKuKaoShi() {
        return tiKuKaoShi;
    }

    public String getTime() {
        return time;
    }

    public int getTypeId() {
        return typeId;
    }

    public int getTypeRelationId() {
        return typeRelationId;
    }

    public String getTypeSubjectId() {
        return typeSubjectId;
    }

    public int getTypeTiku() {
        return typeTiku;
    }

    public int getZuoTiMoShi() {
        return zuoTiMoShi;
    }

    /**
     * The accessor names keep the lowercase r of rId, as in getrId and setrId.
     */
    public int getrId() {
        return rId;
    }

    /**
     * The boolean getters share the field names, such as isErrorRecord, while the setters drop the
     * is prefix, such as setErrorRecord.
     */
    public boolean isErrorRecord() {
        return isErrorRecord;
    }

    public boolean isJieXi() {
        return isJieXi;
    }

    public boolean isKaoShi() {
        return isKaoShi;
    }

    public boolean isNotCanCommit() {
        return isNotCanCommit;
    }

    public boolean isWrong() {
        return isWrong;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    /**
     * this is not needed here because the parameter errorRecord differs from the field name
     * isErrorRecord.
     */
    public void setErrorRecord(boolean errorRecord) {
        isErrorRecord = errorRecord;
    }

    public void setExamId(int examId) {
        this.examId = examId;
    }

    public void setJieXi(boolean jieXi) {
        isJieXi = jieXi;
    }

    public void setKaoShi(boolean kaoShi) {
        isKaoShi = kaoShi;
    }

    public void setKaoshiTime(int kaoshiTime) {
        this.kaoshiTime = kaoshiTime;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setNotCanCommit(boolean notCanCommit) {
        isNotCanCommit = notCanCommit;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public void setPaperType(String paperType) {
        this.paperType = paperType;
    }

    public void setPaperTypeId(int paperTypeId) {
        this.paperTypeId = paperTypeId;
    }

    public void setPaperTypeName(String paperTypeName) {
        this.paperTypeName = paperTypeName;
    }

    public void setParsingType(int parsingType) {
        this.parsingType = parsingType;
    }

    public void setPass(int pass) {
        this.pass = pass;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setShowSubmit(int showSubmit) {
        this.showSubmit = showSubmit;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    /**
     * Stores the reference as given, so later changes to the argument show through getTiKuKaoShi.
     */
    public void setTiKuKaoShi(ZYTiKuKaoShi tiKuKaoShi) {
        this.tiKuKaoShi = tiKuKaoShi;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setTypeRelationId(int typeRelationId) {
        this.typeRelationId = typeRelationId;
    }

    public void setTypeSubjectId(String typeSubjectId) {
        this.typeSubjectId = typeSubjectId;
    }

    public void setTypeTiku(int typeTiku) {
        this.typeTiku = typeTiku;
    }

    /**
     * Writes isWrong on its own, and nothing here keeps it consistent with isKaoShi or isJieXi.
     */
    public void setWrong(boolean wrong) {
        isWrong = wrong;
    }

    public void setZuoTiMoShi(int zuoTiMoShi) {
        this.zuoTiMoShi = zuoTiMoShi;
    }

    public void setrId(int rId) {
        this.rId = rId;
    }
}
