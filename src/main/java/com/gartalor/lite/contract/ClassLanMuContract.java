package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYClassIdLanMu;

/**
 * Interfaces the class lan mu screens, presenters and server calls share, with who implements and
 * uses each.
 * ClassColumnModel: implemented by ClassLanMuRequest.
 */
public interface ClassLanMuContract {
    interface ClassColumnModel {
        void getClassIdLanMu(String classIdList, ResultCallback<ZYClassIdLanMu> resultCallback);
    }
}
