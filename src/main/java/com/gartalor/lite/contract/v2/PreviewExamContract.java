package com.gartalor.lite.contract.v2;

/**
 * Interfaces the preview exam screens, presenters and server calls share, with who implements and
 * uses each.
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
