package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYClassShouCan;

public interface ShouCanContract {
    interface QuestionFavoriteApi {
    }

    interface ShouCanPresenterContract {
        void addFavorite(int relationId, int questionId, int typeId);
        void removeFavorite(int shouCanID);
    }

    interface ShouCanView {
        void showCollections(ZYClassShouCan classShouCan);
        void loadData();
        void releaseRefresh();
        void onViewDestroyed();
    }
}
