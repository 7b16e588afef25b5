package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYClass;

public interface ClassListContract {
    interface ClassListApi {
        void getClassList(int classType, int subjectId, ResultCallback<ZYClass> resultCallback);
    }

    interface Presenter {
        void loadClasses(int classType);
    }

    interface View {
        void showLoading();
        void hideLoading();
        void showError(String msg);
        void showErrorCode(String errMsg);
        void showClasses(ZYClass zyc);
    }
}
