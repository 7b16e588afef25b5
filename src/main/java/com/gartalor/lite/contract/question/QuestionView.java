/*
 * Receives each question result the presenter produces. Every single result, including
 * showUserSex, arrives as ZYQuestionAnsterBeen, and only the record list uses its own type;
 * loading toggles and message text come separately.
 */
package com.gartalor.lite.contract.question;

import com.gartalor.lite.been.ZYQuestionAnsterBeen;
import com.gartalor.lite.been.ZYQuestionAnsterListBeen;

/**
 * Interface for the question view.
 * Used by QuestionOnlinePresenter.
 */
public interface QuestionView {
    void showMessage(String errMsg);
    void showUpdateResult(ZYQuestionAnsterBeen bean);
    void showUserSex(ZYQuestionAnsterBeen bean);
    void showLoading();
    void hideLoading();
    void showError(String msg);
    void showQuestionRecords(ZYQuestionAnsterListBeen bean);
    void showAddResult(ZYQuestionAnsterBeen bean);
    void showQuestionDetails(ZYQuestionAnsterBeen bean);
}
