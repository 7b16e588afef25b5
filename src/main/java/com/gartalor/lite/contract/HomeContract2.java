package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYChooseClass;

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
        void showLoading();
        void hideLoading();
        void showMessage(String message);
        void showClassList(ZYChooseClass zycc);
        void showTopInfo(ZYChooseClass zycc);
        void showToast(String message);
        void onFirstVisible();
    }
}
