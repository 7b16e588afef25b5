package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYLiveActive;

/**
 * Interfaces the banner screens, presenters and server calls share, with who implements and uses
 * each.
 * LiveActiveApi: implemented by LiveActiveRequest.
 * LiveActiveView: implemented by ZYMainFragment, ZYSettingActivity; used by LiveActivePresenter.
 */
public interface BannerContract {
    interface LiveActiveApi {
        void getMyLiveCourses(ResultCallback<ZYLiveActive> resultCallback);
    }

    interface LiveActiveView {
        void onLiveActiveLoaded(ZYLiveActive active);
        void showError(String message);
        void showLoading();
        void hideLoading();
    }
}
