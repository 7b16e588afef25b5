package com.gartalor.lite.contract;

import com.gartalor.lite.been.OrderNewPayBeen;
import com.gartalor.lite.been.ZYOrderAliPayHuaBeiStageBeen;
import com.gartalor.lite.been.ZYOrderPayAliInfo;

import java.util.List;

/**
 * Interfaces the payment screens, presenters and server calls share, with who implements and uses
 * each.
 * PaymentView: implemented by OrderNewPayActivity, ZYOrderPayActivity; used by PaymentPresenter.
 */
public interface PaymentContract {
    interface PaymentView {
        void onHuaBeiStagesLoaded(List<ZYOrderAliPayHuaBeiStageBeen> stageBeens);
        void startPay(OrderNewPayBeen bean);
        void onAliPayInfo(ZYOrderPayAliInfo bean);
        void onErrCode100(String errMsg);
        void showLoading();
        void hideLoading();
        void showMessage(String msg);
    }
}
