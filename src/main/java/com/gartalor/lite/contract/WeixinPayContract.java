package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYOrderPayWxInfo;

/**
 * Interfaces the weixin pay screens, presenters and server calls share, with who implements and
 * uses each.
 * WeixinPayApi: implemented by WeixinPayService.
 */
public interface WeixinPayContract {
    interface WeixinPayApi {
        void getWeixinPayInfo(String orderId, String daijinquan, String eligibleCoupon, ResultCallback<ZYOrderPayWxInfo> NetworkObserver);
    }
}
