package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYCommonBean;

/**
 * Interfaces shared by the remove error screens, presenters and server calls.
 * RemoveErrorView: implemented by ZYTiKuKaoShiAvtivity.
 */
public interface RemoveErrorContract {
    interface RemoveErrorView {
        void onRemoveErrorResult(ZYCommonBean result);
    }
}
