package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYTiKuKaoShi;

/**
 * Interfaces the exam service screens, presenters and server calls share, with who implements and
 * uses each.
 * ExamApi: implemented by ExamApiImpl.
 */
public interface ExamService {
    interface ExamApi {
        void getExamQuestionList(int typeId, int typeRelationId, int count, String paperId, ResultCallback<ZYTiKuKaoShi> callback);
    }
}
