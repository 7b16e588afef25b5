package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYOrderPayWxInfo;

public interface WeixinPayContract {
    interface WeixinPayApi {
        void getWeixinPayInfo(String orderId, String daijinquan, String eligibleCoupon, ResultCallback<ZYOrderPayWxInfo> NetworkObserver);
    }
}
