package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYDaiJinQuan;

public interface DaiJinQuanContract {
    interface DaiJinQuanApi {
        void getDaiJinQuanList(ResultCallback<ZYDaiJinQuan> callback);
    }

    interface DaiJinQuanRequests {
        void loadDaiJinQuan();
    }

    interface DaiJinQuanView {
        void onDaiJinQuanLoaded(ZYDaiJinQuan zyDaiJinQuan);
        void onRefreshComplete();
        void showQuans(ZYDaiJinQuan list);
        void stopRefresh();
    }
}
