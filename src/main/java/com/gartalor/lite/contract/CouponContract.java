package com.gartalor.lite.contract;

import com.gartalor.lite.been.BaseJavaBean;
import com.gartalor.lite.been.LedCouponsBean;
import com.gartalor.lite.been.LedCouponsContentBean;

import java.util.ArrayList;

public interface CouponContract {
    interface CouponListView {
        void showCoupons(ArrayList<LedCouponsContentBean.DataBean.ListBean> list);
        void onExchangeResult(BaseJavaBean baseBean, int position);
    }

    interface CouponPresenter {
        void exchangeVoucher(String code, int position);
        void loadCoupons(int mCurrentCounter, int mCourseType);
        void getData();
    }

    interface LedCouponView {
        void showCouponTabs(ArrayList<LedCouponsBean.DataBean> data);
    }
}
