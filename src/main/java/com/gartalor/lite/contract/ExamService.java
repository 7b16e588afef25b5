package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYTiKuKaoShi;

/**
 * Interfaces shared by the exam service screens, presenters and server calls.
 * ExamApi: implemented by ExamApiImpl.
 * ExamQuestionView: implemented by ZYTiKuKaoShiAvtivity.
 */
public interface ExamService {
    interface ExamApi {
        void getExamQuestionList(int typeId, int typeRelationId, int count, String paperId, ResultCallback<ZYTiKuKaoShi> callback);
    }

    interface ExamQuestionView {
        void onPaperReceived(ZYTiKuKaoShi mPaper, int receivedPaperId);
        void onPaperSaved(ZYTiKuKaoShi savedPaper, int savedPaperId);
    }
}
