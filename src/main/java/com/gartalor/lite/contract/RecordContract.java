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
        void showAllPaperRecords(ZYAllPaperRecord allPaperRecord);
        void showCommonClasses(ZYCommonClassBean commonClassBean);
        void showErrorPapers(ZYErrorPaper errorPaper);
        void showPaperState(ZYTExamPaperState examPaperState);
        void showExamPaper(ZYTExamPaper zyTExamPaper);
        void onError(String msg);
        void onLoadStart();
        void onLoadEnd();
        void onMessage(String msg);
        void showRecords(ZYAllPaperRecord paperRecord);
        void showToast(String message);
        void hideLoading();
        void showLoading();
        void showMessage(String message);
        void onOperationResult(ZYTExamPaperState state);
        void onClassBean(ZYCommonClassBean classBean);
        void onPaperState(ZYTExamPaper paper);
        void onErrorPaper(ZYErrorPaper errorPaper);
        void onErrorPaperLoaded(ZYErrorPaper errorPaper);
        void onCommonClassLoaded(ZYCommonClassBean commonClassBean);
        void onPaperRecordLoaded(ZYAllPaperRecord record);
        void onPaperLoaded(ZYTExamPaper paper);
        void onLoadFinished();
        void showTip(String tips);
        void onPaperStateUpdated(ZYTExamPaperState paperState);
    }
}
