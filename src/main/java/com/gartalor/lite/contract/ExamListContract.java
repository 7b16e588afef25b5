package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYTiKuExam;

public interface ExamListContract {
    interface ExamListApi {
        void getExamPaperList(int pageIndex, int type, ResultCallback<ZYTiKuExam> callback);
    }
}
