package com.gartalor.lite.callback;

/**
 * Interface for the selection callback.
 * Implemented by QuestionDetailFragment (anonymous), ZYMyQuestionFragment (anonymous); used by
 * QuestionUtils.
 */
public interface SelectionCallback {
    void onSelected(int position);
}
