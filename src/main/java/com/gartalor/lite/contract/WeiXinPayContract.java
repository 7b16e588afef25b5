package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYWeiXinPayParms;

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
