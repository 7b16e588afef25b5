package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYLiveActive;

/**
 * Interfaces shared by the banner screens, presenters and server calls.
 * LiveActiveApi: implemented by LiveActiveRequest.
 * LiveActiveView: implemented by ZYMainFragment, ZYSettingActivity.
 */
public interface BannerContract {
    interface LiveActiveApi {
        void getMyLiveCourses(ResultCallback<ZYLiveActive> resultCallback);
    }

    interface LiveActiveView {
        void onLiveActiveLoaded(ZYLiveActive active);
        void onLiveActive(ZYLiveActive zyLiveActive);
    }
}
