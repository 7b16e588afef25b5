package com.gartalor.lite.contract;

/**
 * Interfaces shared by the question submit screens, presenters and server calls.
 * SubmitView: implemented by ZYAskQuestionFragment.
 */
public interface QuestionSubmitContract {
    interface SubmitView {
        void onSubmitWithoutImages();
    }
}
