package com.gartalor.lite.contract;

import com.gartalor.tencentlite.bean.BaseTencentLiteBean;
import com.gartalor.tencentlite.bean.TencentLiteApplyCallBean;
import com.gartalor.tencentlite.bean.TencentLiteInitBean;

/**
 * Interfaces the signal screens, presenters and server calls share, with who implements and uses
 * each.
 * SignalActions: implemented by SignalPresenter.
 */
public interface SignalContract {
    interface SignalActions {
        void sendCommand(String cmdName, String roomId, String extra, String toId, String userId, String version);
        void initRoom(String cmd, String host, String roomId, String userId);
    }

    interface SignalView {
        void onApplySuccess(BaseTencentLiteBean<TencentLiteApplyCallBean> result, String cmdName);
        void hideLoading();
        void showError(String msg);
        void onInitSuccess(BaseTencentLiteBean<TencentLiteInitBean> result);
    }
}
