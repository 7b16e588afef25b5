package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYClass;

/**
 * Interfaces the class list screens, presenters and server calls share, with who implements and
 * uses each.
 * ClassListApi: implemented by ClassListRequest.
 * Presenter: implemented by ClassListPresenter.
 * View: implemented by ZYCourseTypeAvtivity; used by ClassListPresenter.
 */
public interface ClassListContract {
    interface ClassListApi {
        void getClassList(int classType, int subjectId, ResultCallback<ZYClass> resultCallback);
    }

    interface Presenter {
        void loadClasses(int classType);
    }

    interface View {
        void showClasses(ZYClass zyc);
        void showError(String msg);
        void showErrorCode(String errMsg);
        void showLoading();
        void hideLoading();
    }
}
