package com.gartalor.lite.contract;

import com.gartalor.lite.been.CouponsOrderBean;
import com.gartalor.lite.been.MyCouponsBean;

public interface MyCouponsContract {
    interface MyCouponsView {
        void showMyCoupons(MyCouponsBean myCouponsBean);
        void showOrderCoupons(CouponsOrderBean.DataBean data);
    }

    interface Presenter {
        void getVoucherList(int currentPage, int status);
        void getOrderVouchers(String productId);
    }
}
