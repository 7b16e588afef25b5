package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYWeiXinPayParms;

/**
 * Interfaces the wei xin pay screens, presenters and server calls share, with who implements and
 * uses each.
 * Model: used by WeiXinPayPresenter.
 * Presenter: implemented by WeiXinPayPresenter.
 * View: used by WeiXinPayPresenter.
 * WeiXinPayApi: implemented by WeiXinPayApiImpl.
 */
public interface WeiXinPayContract {
    interface Model {
    }

    interface Presenter {
        void loadWeiXinParams();
    }

    interface View {
        void showError(String error);
        void onLoginInvalid(String errMsg);
        void onWeiXinPayParams(ZYWeiXinPayParms parms);
    }

    interface WeiXinPayApi {
        void fetchWeiXinPayParams(ResultCallback<ZYWeiXinPayParms> result);
    }
}
