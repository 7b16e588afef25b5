package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYZhaoHuiPassword;

/**
 * Interfaces the mobile reset screens, presenters and server calls share, with who implements and
 * uses each.
 * MobileResetApi: implemented by MobileResetService.
 */
public interface MobileResetContract {
    interface MobileResetApi {
        void updateMobile(String mobile, String code, ResultCallback<ZYZhaoHuiPassword> NetworkObserver);
    }
}
