package com.gartalor.lite.contract;

import com.gartalor.tencentlite.bean.BaseTencentLiteBean;
import com.gartalor.tencentlite.bean.TencentLiteApplyCallBean;
import com.gartalor.tencentlite.bean.TencentLiteInitBean;

/**
 * Interfaces the tencent lite screens, presenters and server calls share, with who implements and
 * uses each.
 * View: implemented by TencentLiteEnterActivity; used by SignalPresenter.
 */
public interface TencentLiteContract {
    interface View {
        void onInit(BaseTencentLiteBean<TencentLiteInitBean> baseTencentLiteBean);
        void onApplyResult(BaseTencentLiteBean<TencentLiteApplyCallBean> baseTencentLiteBean, String command);
        void hideLoading();
        void showToast(String text);
    }
}
