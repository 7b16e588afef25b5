package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.OrderNewPayBeen;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.been.ZYOrderAliPayHuaBeiStageBeen;
import com.gartalor.lite.been.ZYOrderPayAliInfo;

import java.util.List;

/**
 * Interfaces the order pay screens, presenters and server calls share, with who implements and
 * uses each.
 * OrderPayApi: implemented by PayOrderService.
 */
public interface OrderPayContract {
    interface OrderPayApi {
        void getHuaBeiStages(String orderId, String daijinquan, String eligibleCoupon, ResultCallback<ZYBaseHttpObjectBean<List<ZYOrderAliPayHuaBeiStageBeen>>> NetworkObserver);
        void getAppPayOrder(String orderId, String paymentTradeRecordId, String aggregatePay, ResultCallback<ZYBaseHttpObjectBean<OrderNewPayBeen>> NetworkObserver);
        void getAliPayInfo(String orderId, String daijinquan, String eligibleCoupon, String paymentMethod, String hbfq, ResultCallback<ZYOrderPayAliInfo> NetworkObserver);
    }
}
