package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYLiveActive;

public interface BannerContract {
    interface LiveActiveApi {
        void getMyLiveCourses(ResultCallback<ZYLiveActive> resultCallback);
    }

    interface LiveActiveView {
        void onLiveActiveLoaded(ZYLiveActive active);
        void showToast(String message);
        void onLiveActive(ZYLiveActive zyLiveActive);
    }
}
