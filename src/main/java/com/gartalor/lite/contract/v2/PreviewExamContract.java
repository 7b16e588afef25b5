package com.gartalor.lite.contract.v2;

public interface PreviewExamContract {
    interface Presenter {
        void loadPreviewExams(String paperId);
    }

    interface View {
        void showLoading();
        void hideLoading();
        void showMessage(String errMsg);
        void showPreview(String resultData);
        void showError(String error);
    }
}
