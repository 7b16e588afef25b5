package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYCommonBean;

public interface UserService {
    interface UserApi {
        void updateNickName(String name, ResultCallback<ZYCommonBean> callback);
    }
}
