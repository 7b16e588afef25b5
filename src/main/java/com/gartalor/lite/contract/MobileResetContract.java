package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYZhaoHuiPassword;

public interface MobileResetContract {
    interface MobileResetApi {
        void updateMobile(String mobile, String code, ResultCallback<ZYZhaoHuiPassword> NetworkObserver);
    }
}
