package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYTiKuExam;

/**
 * Interfaces shared by the exam list screens, presenters and server calls.
 * ExamListApi: implemented by ExamListApiImpl.
 */
public interface ExamListContract {
    interface ExamListApi {
        void getExamPaperList(int pageIndex, int type, ResultCallback<ZYTiKuExam> callback);
    }
}
