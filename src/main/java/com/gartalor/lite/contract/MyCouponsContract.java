package com.gartalor.lite.contract;

import com.gartalor.lite.been.CouponsOrderBean;
import com.gartalor.lite.been.MyCouponsBean;

/**
 * Interfaces the my coupons screens, presenters and server calls share, with who implements and
 * uses each.
 * MyCouponsView: implemented by MyCouponsFragment; used by CouponPresenter3.
 * Presenter: implemented by CouponPresenter3.
 */
public interface MyCouponsContract {
    interface MyCouponsView {
        void showMyCoupons(MyCouponsBean myCouponsBean);
        void showOrderCoupons(CouponsOrderBean.DataBean data);
        void showLoading();
        void hideLoading();
        void showError(String message);
    }

    interface Presenter {
        void getVoucherList(int currentPage, int status);
        void getOrderVouchers(String productId);
    }
}
