package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYShouCan;

/**
 * Interfaces the shou can screens, presenters and server calls share, with who implements and
 * uses each.
 * QuestionFavoriteApi: used by ShouCanPresenter.
 * ShouCanPresenterContract: implemented by ShouCanPresenter.
 * ShouCanView: implemented by ZYCourseDetailFragment, ZYTiKuKaoShiAvtivity,
 * ZYTiKuKaoShiRecordAvtivity; used by ShouCanPresenter.
 */
public interface ShouCanContract {
    interface QuestionFavoriteApi {
    }

    interface ShouCanPresenterContract {
        void addFavorite(int relationId, int questionId, int typeId);
        void removeFavorite(int shouCanID);
    }

    interface ShouCanView {
        void showRemoveResult(ZYShouCan ctzq);
        void showFavoriteResult(ZYShouCan ctzq);
        void handleLoginExpired(String msg);
        void hideLoading();
        void showLoading();
        void showError(String message);
    }
}
