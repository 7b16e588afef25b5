package com.gartalor.lite.contract;

import com.gartalor.tencentlite.bean.BaseTencentLiteBean;
import com.gartalor.tencentlite.bean.TencentLiteApplyCallBean;
import com.gartalor.tencentlite.bean.TencentLiteInitBean;

public interface TencentLiteContract {
    interface View {
        void onInit(BaseTencentLiteBean<TencentLiteInitBean> baseTencentLiteBean);
        void onApplyResult(BaseTencentLiteBean<TencentLiteApplyCallBean> baseTencentLiteBean, String command);
        void showToast(String text);
        void applyCancelVideoCall();
        void applyVideoCall();
        void hideLoading();
        void showLoading();
        void enterInit();
    }
}
