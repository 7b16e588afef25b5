/*
 * Carries a qid, an isOther flag and an int type, plus three static int codes. Note that the
 * constructor takes isOther first, followed by qid and then type.
 */
package com.gartalor.lite.been.event;

/**
 * 课程答疑页面使用
 */

public class QuestionCourseEvent {
    public static int QUESTION_ASK = -2457;
    public static int QUESTION_ASK_END = -1911;
    public static int QUESTION_CANCEL_DETAIL = -2184;

    public int qid;
    public boolean isOther;
    public int type;

    public QuestionCourseEvent(boolean isOther, int qid, int type) {
        this.qid = qid;
        this.isOther = isOther;
        this.type = type;
    }
}
