package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYCommonBean;

/**
 * Interfaces the user service screens, presenters and server calls share, with who implements and
 * uses each.
 * UserApi: implemented by UserNickApiImpl.
 */
public interface UserService {
    interface UserApi {
        void updateNickName(String name, ResultCallback<ZYCommonBean> callback);
    }
}
