package com.gartalor.lite.contract;

import com.gartalor.lite.been.OrderNewPayBeen;
import com.gartalor.lite.been.ZYOrderAliPayHuaBeiStageBeen;
import com.gartalor.lite.been.ZYOrderPayAliInfo;

import java.util.List;

public interface PaymentContract {
    interface PaymentView {
        void onHuaBeiStagesLoaded(List<ZYOrderAliPayHuaBeiStageBeen> stageBeens);
        void showToast(String paramString);
        void onNetworkChanged(int state);
        void showMessage(String paramString);
        void startPay(OrderNewPayBeen bean);
        void onAliPayInfo(ZYOrderPayAliInfo bean);
    }
}
