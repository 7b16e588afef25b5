package com.gartalor.lite.contract;

public interface QuestionSubmitContract {
    interface SubmitView {
        void onSubmitWithoutImages();
    }
}
