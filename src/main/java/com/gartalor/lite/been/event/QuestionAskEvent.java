/*
 * Carries a position and two flags in public, writable fields. The three constructors fill a
 * growing prefix of those values, so any flag that is not passed stays false.
 */
package com.gartalor.lite.been.event;

/**
 * 采纳等操作事件通知
 */
public class QuestionAskEvent {

    public int position;

    public boolean isReTalentState;

    public boolean isCancel;

    public QuestionAskEvent(int position) {
        this.position = position;
    }

    public QuestionAskEvent(int position, boolean isReTalentState) {
        this.position = position;
        this.isReTalentState = isReTalentState;
    }

    public QuestionAskEvent(int position, boolean isReTalentState, boolean isCancel) {
        this.position = position;
        this.isReTalentState = isReTalentState;
        this.isCancel = isCancel;
    }
}
