package com.gartalor.lite.contract;

import com.gartalor.lite.been.OrderNewPayBeen;
import com.gartalor.lite.been.ZYOrderAliPayHuaBeiStageBeen;
import com.gartalor.lite.been.ZYOrderPayAliInfo;

import java.util.List;

/**
 * Interfaces the payment contracts screens, presenters and server calls share, with who
 * implements and uses each.
 * PaymentContract: implemented by PaymentPresenter.
 * PaymentView: implemented by no screen; PaymentPresenter uses PaymentContract.PaymentView.
 */
public interface PaymentContracts {
    interface PaymentContract {
        void loadAppPay(String paymentTradeRecordId, String aggregatePay);
        void loadHuaBeiStages(String payOrderId, String DaiJinQuan, String coupon_id);
        void loadAliPayInfo(String DaiJinQuan, String coupon_id, String TypeId, String FenQi);
    }

    interface PaymentView {
        void showAliPayInfo(ZYOrderPayAliInfo data);
        void onErrCode100(String errMsg);
        void showAppPay(OrderNewPayBeen resultData);
        void showHuaBeiStages(List<ZYOrderAliPayHuaBeiStageBeen> resultData);
        void showLoading();
        void hideLoading();
        void showMessage(String msg);
    }
}
