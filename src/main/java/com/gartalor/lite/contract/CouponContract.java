package com.gartalor.lite.contract;

import com.gartalor.lite.been.BaseJavaBean;
import com.gartalor.lite.been.LedCouponsBean;
import com.gartalor.lite.been.LedCouponsContentBean;

import java.util.ArrayList;

/**
 * Interfaces the coupon screens, presenters and server calls share, with who implements and uses
 * each.
 * CouponListView: implemented by LedCouponsFragment; used by CouponPresenter2.
 * CouponPresenter: implemented by CouponPresenter2.
 * LedCouponView: implemented by LedCouponsActivity; used by CouponPresenter2.
 */
public interface CouponContract {
    interface CouponListView {
        void showCoupons(ArrayList<LedCouponsContentBean.DataBean.ListBean> list);
        void onExchangeResult(BaseJavaBean baseBean, int position);
        void hideLoading();
        void showMessage(String message);
    }

    interface CouponPresenter {
        void exchangeVoucher(String code, int position);
        void loadCoupons(int mCurrentCounter, int mCourseType);
        void getData();
    }

    interface LedCouponView {
        void showCouponTabs(ArrayList<LedCouponsBean.DataBean> data);
        void showLoading();
        void hideLoading();
        void showMessage(String message);
    }
}
