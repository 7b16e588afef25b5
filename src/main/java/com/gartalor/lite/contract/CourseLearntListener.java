package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYShouCan;

/**
 * Interfaces the course learnt listener screens, presenters and server calls share, with who
 * implements and uses each.
 * QuestionFavoriteApi: implemented by QuestionFavoriteRequest.
 * ShouCanView: implemented by ZYCourseDetailFragment.
 */
public interface CourseLearntListener {
    interface QuestionFavoriteApi {
        void addFavorite(int questionId, int classId, int fenLei, ResultCallback<ZYShouCan> resultCallback);
        void deleteFavorite(int sid, ResultCallback<ZYShouCan> resultCallback);
    }

    interface ShouCanView {
        void hideLoading();
        void showLoading();
        void showTip(String msg);
        void onCancelCollect(ZYShouCan shoucan);
        void onCollectSuccess(ZYShouCan shoucan);
    }
}
