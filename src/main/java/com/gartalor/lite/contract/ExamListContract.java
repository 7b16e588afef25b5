package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYTiKuExam;

/**
 * Interfaces the exam list screens, presenters and server calls share, with who implements and
 * uses each.
 * ExamListApi: implemented by ExamListApiImpl.
 */
public interface ExamListContract {
    interface ExamListApi {
        void getExamPaperList(int pageIndex, int type, ResultCallback<ZYTiKuExam> callback);
    }
}
