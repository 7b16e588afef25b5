package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYZhaoHuiPassword;

/**
 * Interfaces the register screens, presenters and server calls share, with who implements and
 * uses each.
 * Presenter: implemented by RegisterPresenter.
 * RegisterApi: implemented by RegisterApiImpl; used by RegisterPresenter.
 * View2: implemented by ZYRegisterActivity; used by RegisterPresenter.
 */
public interface RegisterContract {
    interface Presenter {
        void register(String channelName);
    }

    interface RegisterApi {
        void registerUser(String userName, String password, String password1, String classLike, int quDaoBao, String qdbName, ResultCallback<ZYZhaoHuiPassword> callback);
    }

    interface View2 {
        void showMessage(String message);
        void hideLoading();
        void showLoading();
        void onRegisterResult(ZYZhaoHuiPassword zyRegisterBean);
    }
}
