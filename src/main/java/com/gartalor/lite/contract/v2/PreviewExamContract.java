package com.gartalor.lite.contract.v2;

/**
 * Interfaces shared by the preview exam screens, presenters and server calls.
 * Presenter: implemented by PreviewExamPresenter.
 * View: implemented by TheTopicTimeActivity; used by PreviewExamPresenter.
 */
public interface PreviewExamContract {
    interface Presenter {
        void loadPreviewExams(String paperId);
    }

    interface View {
        void showPreview(String resultData);
        void showError(String error);
        void showLoading();
        void hideLoading();
        void showMessage(String errMsg);
    }
}
