package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.YuYueResultBean;
import com.gartalor.lite.been.ZYZhiBo;

/**
 * Interfaces the home extra screens, presenters and server calls share, with who implements and
 * uses each.
 * HomeExtraView: implemented by ZYHomeFragment, ZYMyZhiBoFragment, ZYSeedingActivity; used by
 * LivePresenter.
 * LiveApi: implemented by LiveApiImpl.
 */
public interface HomeExtraContract {
    interface HomeExtraView {
        void handleLogout(String errStr);
        void showError(String message);
        void showLoading();
        void hideLoading();
        void onLiveListLoaded(ZYZhiBo zhibo);
        void onBookingResult(YuYueResultBean jsonObject);
    }

    interface LiveApi {
        void getLiveList(int isGongKai, int subjectId, ResultCallback<ZYZhiBo> callback);
        void getLiveRecord(String recordId, ResultCallback<ZYZhiBo> callback);
        void getLiveStatistics(String statisticsId, ResultCallback<ZYZhiBo> callback);
        void submitLiveAppointment(String liveId, String liveType, ResultCallback<YuYueResultBean> callback);
    }
}
