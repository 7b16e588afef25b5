package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYDaiJinQuan;

/**
 * Interfaces the dai jin quan screens, presenters and server calls share, with who implements and
 * uses each.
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
        void onErrCode(String errMsg);
        void showLoading();
        void hideLoading();
        void showError(String message);
    }
}
