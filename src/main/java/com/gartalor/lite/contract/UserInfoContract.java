package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYZhaoHuiPassword;

/**
 * Interfaces the user info screens, presenters and server calls share, with who implements and
 * uses each.
 * Presenter: implemented by UserInfoPresenter.
 * UserInfoService: implemented by UserInfoServiceImpl; used by UserInfoPresenter.
 * View: used by UserInfoPresenter.
 */
public interface UserInfoContract {
    interface Presenter {
        void updateUserInfo();
    }

    interface UserInfoService {
        void updateUserInfo(String nickName, String sex, String img, ResultCallback<ZYZhaoHuiPassword> resultCallback);
    }

    interface View {
        void showLoading();
        void hideLoading();
        void showError(String str);
        void onAuthExpired(String message);
        void onUserInfoUpdated(ZYZhaoHuiPassword data);
    }
}
