package com.gartalor.lite.contract.question;

/**
 * Interface for the question.
 * Used by QuestionOnlinePresenter.
 */
public interface QuestionContract {
}
