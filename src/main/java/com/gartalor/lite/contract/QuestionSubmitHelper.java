package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYQuestionAnsterBeen;

/**
 * Interfaces the question submit helper screens, presenters and server calls share, with who
 * implements and uses each.
 * QuestionSubmitCallback: implemented by QuestionAnsterAskFragment; used by QuestionPresenter2.
 */
public interface QuestionSubmitHelper {
    interface QuestionSubmitCallback {
        void showToast(String message);
        void showMessage(String message);
        void onQuestionSubmitted(ZYQuestionAnsterBeen response);
        void onPanelShown();
        void onPanelDismissed();
    }
}
