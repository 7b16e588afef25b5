package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYCommonClassBean;
import com.gartalor.lite.been.ZYCommonExamType;

/**
 * Interfaces the exam class screens, presenters and server calls share, with who implements and
 * uses each.
 * ExamClassApi: implemented by ExamClassApiImpl.
 */
public interface ExamClassContract {
    interface ExamClassApi {
        void getExamList(int subjectId, int isErrorList, ResultCallback<ZYCommonExamType> callback);
        void getClassList(int subjectId, int isErrorList, int examId, ResultCallback<ZYCommonClassBean> callback);
    }
}
