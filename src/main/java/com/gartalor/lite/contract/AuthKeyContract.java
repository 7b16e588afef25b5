package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYSmsBean;

public interface AuthKeyContract {
    interface AuthKeyApi {
        void getAuthKey(String mobile, int regType, ResultCallback<ZYSmsBean> resultCallback);
    }
}
