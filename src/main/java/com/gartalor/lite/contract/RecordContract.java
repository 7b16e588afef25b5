package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYAllPaperRecord;
import com.gartalor.lite.been.ZYCommonClassBean;
import com.gartalor.lite.been.ZYErrorPaper;
import com.gartalor.lite.been.ZYTExamPaper;
import com.gartalor.lite.been.ZYTExamPaperState;

/**
 * Interfaces the record screens, presenters and server calls share, with who implements and uses
 * each.
 * Presenter: implemented by PaperPresenter.
 * RecordView: implemented by ZYTiKuErrorActivity, ZYTiKuGongKaoRecordFragment,
 * ZYTiKuRecordFragment; used by PaperPresenter.
 */
public interface RecordContract {
    interface Presenter {
        void deleteExamPaper(String typeId, String paperId, String recordId);
        void loadExamPaper(String examRapid, String recordId);
        void loadErrorPapers();
        void loadExamRecords();
        void loadErrorList(int subjectId);
    }

    interface RecordView {
        void showLoading();
        void hideLoading();
        void showToast(String message);
        void showMessage(String message);
        void onPaperStateUpdated(ZYTExamPaperState paperState);
        void onPaperLoaded(ZYTExamPaper paper);
        void onErrorPaperLoaded(ZYErrorPaper errorPaper);
        void onPaperRecordLoaded(ZYAllPaperRecord record);
        void onCommonClassLoaded(ZYCommonClassBean commonClassBean);
    }
}
