package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYClassShouCan;

/**
 * Interfaces shared by the shou can screens, presenters and server calls.
 * QuestionFavoriteApi: used by ShouCanPresenter.
 * ShouCanPresenterContract: implemented by ShouCanPresenter.
 * ShouCanView: implemented by ZYCourseCollectionFragment; used by ShouCanPresenter.
 */
public interface ShouCanContract {
    interface QuestionFavoriteApi {
    }

    interface ShouCanPresenterContract {
        void addFavorite(int relationId, int questionId, int typeId);
        void removeFavorite(int shouCanID);
    }

    interface ShouCanView {
        void showCollections(ZYClassShouCan classShouCan);
    }
}
