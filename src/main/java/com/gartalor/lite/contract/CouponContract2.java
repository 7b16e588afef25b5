package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.YouHuiQuanBean;
import com.gartalor.lite.been.ZYOrderDaiJinQuan;

/**
 * Interfaces the coupon contract2 screens, presenters and server calls share, with who implements
 * and uses each.
 * CouponPresenterContract: implemented by CouponPresenter.
 * CouponService: implemented by CouponServiceImpl.
 * CouponView: used by CouponPresenter.
 */
public interface CouponContract2 {
    interface CouponPresenterContract {
        void loadCoupons();
        void loadCouponPrice(String code);
    }

    interface CouponService {
        void getCouponOrders(String oid, ResultCallback<ZYOrderDaiJinQuan> resultCallback);
        void getCouponPrice(String youHuiQuanCode, ResultCallback<YouHuiQuanBean> resultCallback);
    }

    interface CouponView {
        void showLoading();
        void hideLoading();
        void showMessage(String msg);
        void reLogin(String errMsg);
        void showOrderCoupons(ZYOrderDaiJinQuan model);
        void showCouponPrice(YouHuiQuanBean model);
    }
}
