package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYChooseClass;

/**
 * Interfaces the home contract2 screens, presenters and server calls share, with who implements
 * and uses each.
 * ChooseClassContract: implemented by ChooseClassApi.
 * ChooseClassPresenterContract: implemented by CoursePresenter.
 * ChooseClassView: implemented by ZYCourseHomeItemFragment; used by CoursePresenter.
 */
public interface HomeContract2 {
    interface ChooseClassContract {
        void getChooseClass(int gradeId, ResultCallback<ZYChooseClass> callback);
        void getChooseClassShiChang(int gradeId, ResultCallback<ZYChooseClass> callback);
        void getChooseClassUpdate(int gradeId, ResultCallback<ZYChooseClass> callback);
    }

    interface ChooseClassPresenterContract {
        void loadChooseClassUpdate(int subjectId);
        void loadChooseClassShiChang(int subjectId);
        void loadChooseClass(int subjectId);
    }

    interface ChooseClassView {
        void showClassList(ZYChooseClass zycc);
        void showTopInfo(ZYChooseClass zycc);
        void showLoading();
        void hideLoading();
        void showMessage(String message);
        void showToast(String message);
    }
}
