/*
 * Declares the calls for a lesson's questions: loading records and details, adding and updating
 * questions, and fetching the user's sex. Every id is passed as a string.
 */
package com.gartalor.lite.contract.question;

/**
 * Interface for the question presenter.
 * Implemented by QuestionOnlinePresenter.
 */
public interface QuestionPresenterContract {
    void updateUserQuestion(String tableId, String type);
    void getUserSex();
    void loadQuestionRecords(String lessonId, String classId);
    void addQuestion(String content, String lessonId, String classId);
    void loadQuestionDetails(String questionId, String lessonId, String classId);
}
