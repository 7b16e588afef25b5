/*
 * Holds a response with Result, errCode, errMsg and a RecordData object of type LearntBeen holding
 * one LessonId. Only LearntBeen has a setter.
 */
package com.gartalor.lite.been;

/**
 * 课程是否学习过的javabean
 */
public class ZYCourseLearnt {

    private String Result;
    private String errCode;
    private String errMsg;
    private LearntBeen RecordData;

    public LearntBeen getLearntBeenDate(){
        return this.RecordData;
    }
    public String getResult() {
        return Result;
    }


    public String geterrCode() {
        return errCode;
    }


    public String geterrMsg() {
        return errMsg;
    }

    public static class LearntBeen{
        private int LessonId;

        public int getLessonId() {
            return LessonId;
        }

        public void setLessonId(int lessonId) {
            LessonId = lessonId;
        }
    }

    @Override
    public String toString() {
        // Fields are joined without separators between the first three, so Result "1", errMsg "m",
        // errCode "0" gives "Class{Result=1errMsg=merrCode=0, RecordData=...}". LearntBeen has no
        // toString of its own, so RecordData prints as class name plus hash.
        return "Class{" +
                "Result=" + Result +
                "errMsg=" + errMsg +
                "errCode=" + errCode +
                ", RecordData=" + RecordData +
                '}';
    }
}
