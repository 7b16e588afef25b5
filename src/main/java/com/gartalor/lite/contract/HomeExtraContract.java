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
        void showMessage(String message);
        void handleLogout(String errStr);
        void showZhiBo(ZYZhiBo zhiBo);
        void showLoading();
        void hideLoading();
        void showYuYueResult(YuYueResultBean result);
        void onLiveListLoaded(ZYZhiBo zhibo);
        void loadMoreIfVisible();
        void onBookingResult(YuYueResultBean jsonObject);
        void onZhiBoLoaded(ZYZhiBo bean);
        void onYuYueResult(YuYueResultBean bean);
    }

    interface LiveApi {
        void getLiveList(int isGongKai, int subjectId, ResultCallback<ZYZhiBo> callback);
        void getLiveRecord(String recordId, ResultCallback<ZYZhiBo> callback);
        void getLiveStatistics(String statisticsId, ResultCallback<ZYZhiBo> callback);
        void submitLiveAppointment(String liveId, String liveType, ResultCallback<YuYueResultBean> callback);
    }
}
