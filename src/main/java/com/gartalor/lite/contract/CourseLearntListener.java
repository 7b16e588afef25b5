package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYShouCan;

/**
 * Interfaces shared by the course learnt listener screens, presenters and server calls.
 * QuestionFavoriteApi: implemented by QuestionFavoriteRequest.
 * ShouCanView: implemented by ZYCourseDetailFragment, ZYTiKuKaoShiAvtivity,
 * ZYTiKuKaoShiRecordAvtivity.
 */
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
