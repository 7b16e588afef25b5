package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYClassShouCan;

/**
 * Interfaces the favorite class screens, presenters and server calls share, with who implements
 * and uses each.
 * Presenter: implemented by FavoriteClassPresenter.
 * View: implemented by ZYCourseCollectionFragment; used by FavoriteClassPresenter.
 */
public interface FavoriteClassContract {
    interface Presenter {
        void loadFavoriteClasses(int examId, int pageIndex, int pageSize);
    }

    interface View {
        void releaseRefresh();
        void showError(String msg);
        void showErrorCode(String errMsg);
        void showCollections(ZYClassShouCan zyc);
    }
}
