package com.gartalor.lite.contract;

import android.view.View;

import com.gartalor.lite.been.ZYQuestionAnsterBeen;

public interface QuestionSubmitHelper {
    interface QuestionSubmitCallback {
        void showToast(String message);
        void onFaceVisibilityChanged(boolean visible);
        void showMessage(String message);
        void onImageRemoved(View view, int position);
        void onQuestionSubmitted(ZYQuestionAnsterBeen response);
        void onPanelShown();
        void onPanelDismissed();
    }
}
