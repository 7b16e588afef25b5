package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYCommonBean;
import com.gartalor.lite.been.ZYTExamPaperState;

/**
 * Interfaces the image upload screens, presenters and server calls share, with who implements and
 * uses each.
 * ErrorPaperModel: implemented by ExamPaperApiImpl; used by ErrorPaperPresenter.
 * ErrorPaperPresenterContract: implemented by ErrorPaperPresenter.
 * ErrorPaperView: implemented by ZYTiKuKaoShiAvtivity, ZYTiKuKaoShiRecordAvtivity; used by
 * ErrorPaperPresenter.
 */
public interface ImageUploadContract {
    interface ErrorPaperModel {
        void deleteExamPaper(String paperId, String rid, String sbjId, ResultCallback<ZYTExamPaperState> callback);
        void deleteErrorRecord(String rid, String sbjId, ResultCallback<ZYCommonBean> callback);
    }

    interface ErrorPaperPresenterContract {
        void deleteExamPaper(String paperId, String rId, String sbjId);
        void deleteErrorSubject(int id);
        void deleteErrorRecord(String rId, String sbjId);
    }

    interface ErrorPaperView {
        void showError(String message);
        void hideLoading();
        void showLoading();
        void showErrorDialog(String msg);
        void showExamPaperState(ZYTExamPaperState state);
        void showDeleteResult(ZYCommonBean result);
    }
}
