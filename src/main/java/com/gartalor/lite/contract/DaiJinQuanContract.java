package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYDaiJinQuan;

/**
 * Interfaces shared by the dai jin quan screens, presenters and server calls.
 * DaiJinQuanApi: implemented by DaiJinQuanApiImpl.
 * DaiJinQuanRequests: implemented by DaiJinQuanPresenter.
 * DaiJinQuanView: implemented by ZYMyDaiJinQuanFragment, ZYMyGuoQiDaiJinQuanFragment; used by
 * DaiJinQuanPresenter.
 */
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
        void showLoading();
        void hideLoading();
    }
}
