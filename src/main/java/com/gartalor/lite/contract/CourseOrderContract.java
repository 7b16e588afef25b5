package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.OrderCenterCashBean;
import com.gartalor.lite.been.ZYCreateOrderBean;

/**
 * Interfaces the course order screens, presenters and server calls share, with who implements and
 * uses each.
 * CourseOrderView: implemented by OrderPayCenterActivity, ZYRecommendCourseActivity; used by
 * OrderPresenter.
 * OrderService: implemented by OrderServiceImpl.
 * Presenter: implemented by OrderPresenter.
 */
public interface CourseOrderContract {
    interface CourseOrderView {
        void onOrderCreated(ZYCreateOrderBean bean);
        void onCashFetched(OrderCenterCashBean bean);
        void onAuthExpired(String errMsg);
        void showToast(String toast);
        void hideLoading();
        void showLoading();
        void showError(String error);
    }

    interface OrderService {
        void createOrder(int selectedPackageId, ResultCallback<ZYCreateOrderBean> resultCallback);
    }

    interface Presenter {
        void createOrder(int productId, String orderCash, String payDou, String originalCash, String youHuiQuan);
        void calculateCash(String productId, String voucherId);
    }
}
