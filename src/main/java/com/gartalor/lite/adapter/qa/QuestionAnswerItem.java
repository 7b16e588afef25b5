/*
 * Pairs one question with the answers matched to it and hands both back through getters, so an
 * adapter can treat each pair as a single unit; the answer list is never null.
 */
package com.gartalor.lite.adapter.qa;

import com.gartalor.lite.been.ZYQuestionAnsterBeen;

import java.util.ArrayList;
import java.util.List;

/**
 * One question of "my questions" with the answers matched to it (its App_PiPeiList).
 */
public class QuestionAnswerItem {

    private final ZYQuestionAnsterBeen question;
    private final List<ZYQuestionAnsterBeen> answers;

    public QuestionAnswerItem(ZYQuestionAnsterBeen question, List<ZYQuestionAnsterBeen> answers) {
        this.question = question;
        // A null list becomes an empty ArrayList, so callers can loop over getAnswers without a
        // null check. A non-null list is stored by reference, so later changes by the caller show
        // through here.
        this.answers = answers == null ? new ArrayList<ZYQuestionAnsterBeen>() : answers;
    }

    public ZYQuestionAnsterBeen getQuestion() {
        return question;
    }

    public List<ZYQuestionAnsterBeen> getAnswers() {
        return answers;
    }
}
