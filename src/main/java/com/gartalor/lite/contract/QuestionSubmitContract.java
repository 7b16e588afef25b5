package com.gartalor.lite.contract;

/**
 * Interfaces the question submit screens, presenters and server calls share, with who implements
 * and uses each.
 * SubmitView: implemented by ZYAskQuestionFragment.
 */
public interface QuestionSubmitContract {
    interface SubmitView {
        void onSubmitWithoutImages();
    }
}
