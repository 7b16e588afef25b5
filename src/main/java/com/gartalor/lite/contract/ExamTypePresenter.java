package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYCommonClassBean;
import com.gartalor.lite.been.ZYCommonExamType;

/**
 * Interfaces the exam type presenter screens, presenters and server calls share, with who
 * implements and uses each.
 * ExamClassPresenterContract: implemented by ExamClassPresenter.
 * ExamTypeView: implemented by ZYExamTypeTwoAvtivity; used by ExamClassPresenter.
 */
public interface ExamTypePresenter {
    interface ExamClassPresenterContract {
        void loadExamClasses(int subjectId, int isErrorList, int examId);
        void loadExamList(int subjectId, int isErrorList);
    }

    interface ExamClassView {
        void showLoading();
        void hideLoading();
        void showError(String message);
        void showErrorDialog(String errMsg);
        void showExamClasses(ZYCommonClassBean zyCommonClassBean);
        void showExamTypes(ZYCommonExamType zyCommonExamType);
    }

    interface ExamTypeView {
        void onClassTypes(ZYCommonClassBean mClassBeans);
        void onExamTypes(ZYCommonExamType mExamTypes);
        void showError(String errorMsg);
        void onCustomerOffline(String customerOfflineHint);
        void showLoading();
        void hideLoading();
    }
}
