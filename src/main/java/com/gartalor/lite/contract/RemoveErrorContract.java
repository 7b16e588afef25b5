package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYCommonBean;

public interface RemoveErrorContract {
    interface RemoveErrorView {
        void onRemoveErrorResult(ZYCommonBean result);
    }
}
