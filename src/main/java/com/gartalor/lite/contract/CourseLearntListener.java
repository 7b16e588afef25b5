package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYShouCan;

public interface CourseLearntListener {
    interface QuestionFavoriteApi {
        void addFavorite(int questionId, int classId, int fenLei, ResultCallback<ZYShouCan> resultCallback);
        void deleteFavorite(int sid, ResultCallback<ZYShouCan> resultCallback);
    }

    interface ShouCanView {
        void onCancelCollectSuccess(ZYShouCan ctzq);
        void onCollectSuccess(ZYShouCan ctzq);
        void hideLoading();
        void showLoading();
        void showTip(String msg);
        void onCancelCollect(ZYShouCan shoucan);
        void onCollectAdded(ZYShouCan shouCan);
        void onCollectRemoved(ZYShouCan shouCan);
    }
}
