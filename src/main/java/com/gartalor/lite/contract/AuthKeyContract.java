package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYSmsBean;

/**
 * Interfaces the auth key screens, presenters and server calls share, with who implements and
 * uses each.
 * AuthKeyApi: implemented by AuthKeyRequest.
 */
public interface AuthKeyContract {
    interface AuthKeyApi {
        void getAuthKey(String mobile, int regType, ResultCallback<ZYSmsBean> resultCallback);
    }
}
