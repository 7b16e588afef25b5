package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYCommonBean;
import com.gartalor.lite.been.ZYTExamPaperState;
import com.gartalor.lite.been.ZYTiKuKaoShi;
import com.gartalor.lite.been.ZYTiKuKaoShiImgBeen;

/**
 * Interfaces shared by the image upload screens, presenters and server calls.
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
        void onImagesUploaded(ZYTiKuKaoShiImgBeen zyTiKuKaoShiImgBeen);
        void showError(String message);
        void hideLoading();
        void showLoading();
        void onExamPaperLoaded(ZYTiKuKaoShi result, int flag);
        void onQuestionDeleted(ZYTExamPaperState state);
    }
}
