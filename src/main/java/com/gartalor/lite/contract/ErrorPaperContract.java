/*
 * Groups the calls for listing, opening and deleting error-paper records and exam papers. The
 * request interface takes paging and filter values, the API interface answers each server call
 * through a ResultCallback typed to one bean, and the view interface receives those beans plus
 * loading and error signals.
 */
package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYErrorPaperDetail;
import com.gartalor.lite.been.ZYTExamPaper;
import com.gartalor.lite.been.ZYTExamPaperState;

/**
 * Interfaces the error paper screens, presenters and server calls share, with who implements and
 * uses each.
 * ErrorPaperRequests: implemented by ErrorDetailPresenter.
 * ErrorPaperView: no longer used (ErrorDetailPresenter takes ErrorDetailContract.ErrorDetailView).
 * PaperApi: implemented by PaperApiImpl; used by ErrorDetailPresenter.
 */
public interface ErrorPaperContract {
    interface ErrorPaperRequests {
        /**
         * The ResultDataBean passed here is the same type as the second parameter of
         * onExamPaperLoaded.
         */
        void checkPaperState(String userExamPaper_ID, String mode, ZYErrorPaperDetail.ResultDataBean bean);
        void loadErrorPapers(int index, int pageSize, int subjectId, int paperType, int classtypeId);
        void deleteErrorPapers(int mode, String userErrorId);
        void updatePaperState(String cuotiTypeId, String examPaperId, String isDelete);
    }

    interface ErrorPaperView {
        void showLoading();
        void hideLoading();
        void onErrCode(String errMsg);
        void showError(String errMsg);
        void onExamPaperLoaded(ZYTExamPaper data, ZYErrorPaperDetail.ResultDataBean bean);
        void onErrorPaperListLoaded(ZYErrorPaperDetail bean);
        void onErrorRecordDeleted(ZYErrorPaperDetail bean);
        void onExamPaperDeleted(ZYTExamPaperState data);
    }

    interface PaperApi {
        void deleteExamPaper(String typeId, String paperId, String rId, ResultCallback<ZYTExamPaperState> callback);
        void getExamPaper(String paperId, String rId, ResultCallback<ZYTExamPaper> callback);
        /**
         * The same paging and filter values as loadErrorPapers, without classtypeId.
         */
        void getErrorPaperList(int pageIndex, int pageSize, int subjectId, int paperType, ResultCallback<ZYErrorPaperDetail> callback);
        /**
         * Takes both a single int id and a string list of ids.
         */
        void deleteErrorRecord(int rId, String rIdList, ResultCallback<ZYErrorPaperDetail> callback);
    }
}
