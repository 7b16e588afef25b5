package com.gartalor.lite.contract;

import android.app.Activity;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.UpdateInfo;

/**
 * Interfaces the update contract2 screens, presenters and server calls share, with who implements
 * and uses each.
 * UpdateContract: implemented by UpdatePresenter.
 * UpdateService: implemented by UpdateServiceImpl.
 * UpdateView: implemented by ZYSettingActivity; used by UpdatePresenter.
 */
public interface UpdateContract2 {
    interface UpdateContract {
        void checkUpdate(Activity activity);
    }

    interface UpdateService {
        void getUpdateInfo(ResultCallback<UpdateInfo> resultCallback);
    }

    interface UpdateView {
        void onUpdateInfoLoaded(UpdateInfo.ResultDataBean resultDataBean);
    }
}
