/*
 * Carries search text, a subject id and a type id in public fields, along with the static code
 * QUESTION_SEARCH_CANCEL. The one-argument constructor sets only mTypeId, which leaves mContent
 * null and mSubId 0.
 */
package com.gartalor.lite.been.event;

/**
 * 刷新question 课程信息列表
 */
public class QuestionSearchEvent {

    public int mSubId;

    public int mTypeId;

    public String mContent;

    public static int QUESTION_SEARCH_CANCEL = -100;

    public QuestionSearchEvent(String mContent, int mSubId, int mTypeId) {
        this.mContent = mContent;
        this.mSubId = mSubId;
        this.mTypeId = mTypeId;
    }

    public QuestionSearchEvent(int mTypeId) {
        this.mTypeId = mTypeId;
    }
}
