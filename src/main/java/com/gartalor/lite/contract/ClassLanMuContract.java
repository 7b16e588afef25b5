package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYClassIdLanMu;

public interface ClassLanMuContract {
    interface ClassColumnModel {
        void getClassIdLanMu(String classIdList, ResultCallback<ZYClassIdLanMu> resultCallback);
    }
}
