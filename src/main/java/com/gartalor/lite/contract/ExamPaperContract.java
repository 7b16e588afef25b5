/*
 * Declares the server calls and screen callbacks for exam papers, their records, error lists and
 * favorites. The API and service interfaces each deliver one bean type per call through a
 * ResultCallback. The presenter contract turns screen actions into requests, and View2 receives
 * the resulting state, paper or favorite list along with loading and message signals.
 */
package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.CourseSingleBean;
import com.gartalor.lite.been.ZYAllPaperRecord;
import com.gartalor.lite.been.ZYCommonClassBean;
import com.gartalor.lite.been.ZYErrorPaper;
import com.gartalor.lite.been.ZYTExamPaper;
import com.gartalor.lite.been.ZYTExamPaperState;
import com.gartalor.lite.been.ZYTiKuKaoShi;
import com.gartalor.lite.been.ZYTiKuShouCan;

/**
 * Interfaces the exam paper screens, presenters and server calls share, with who implements and
 * uses each.
 * ExamPaperApi: implemented by PaperApiImpl2.
 * PaperSubjectApi: implemented by ExamPaperRequest.
 * ExamPaperService: implemented by ExamPaperServiceImpl; used by PaperFavoritePresenter.
 * PaperFavoritePresenterContract: implemented by PaperFavoritePresenter.
 * View2: implemented by ZYTiKuGongKaoShouCangFragment, ZYTiKuShouCangFragment; used by
 * PaperFavoritePresenter.
 */
public interface ExamPaperContract {
    /**
     * deleteExamPaper and getExamPaper have the same shapes as those in ExamPaperService, with rId
     * in place of shouCangTypeId.
     */
    interface ExamPaperApi {
        void deleteExamPaper(String typeId, String paperId, String rId, ResultCallback<ZYTExamPaperState> callback);
        void getExamPaper(String paperId, String rId, ResultCallback<ZYTExamPaper> callback);
        void getExamRecordList(ResultCallback<ZYAllPaperRecord> callback);
        void getErrorExamList(ResultCallback<ZYErrorPaper> callback);
        void getErrorClassList(int subjectId, ResultCallback<ZYCommonClassBean> callback);
    }

    interface PaperSubjectApi {
        void getPaperSubject(int sbjId, ResultCallback<ZYTiKuKaoShi> resultCallback);
        void getLesson(int lessonId, ResultCallback<CourseSingleBean> resultCallback);
    }

    /**
     * deleteExamPaper answers with ZYTExamPaperState, the type View2.onPaperStateResult receives.
     * getExamPaperFavorites yields the ZYTiKuShouCan that showRecordList takes.
     */
    interface ExamPaperService {
        void deleteExamPaper(String typeId, String id, String shouCangTypeId, ResultCallback<ZYTExamPaperState> resultCallback);
        void getExamPaper(String paperId, String shouCangTypeId, ResultCallback<ZYTExamPaper> resultCallback);
        void getExamPaperFavorites(ResultCallback<ZYTiKuShouCan> resultCallback);
    }

    /**
     * Every method is void, so no result is returned to the caller; outcomes are delivered to the
     * screen through View2's callbacks.
     */
    interface PaperFavoritePresenterContract {
        void changePaperState(String typeId, String paperId, String rid);
        void checkPaperState(String paperId, String rid);
        void loadFavoriteList();
    }

    interface View2 {
        void showLoading();
        void hideLoading();
        void showToast(String msg);
        void showMessage(String msg);
        void onPaperStateResult(ZYTExamPaperState state);
        void onPaperLoaded(ZYTExamPaper paper);
        void showRecordList(ZYTiKuShouCan data);
    }
}
