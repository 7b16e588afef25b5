package com.gartalor.lite.contract;

import android.app.Activity;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.UpdateInfo;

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
