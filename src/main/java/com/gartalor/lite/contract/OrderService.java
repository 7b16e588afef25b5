package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.OrderAgreementBean;
import com.gartalor.lite.been.ZYZhiFuBaoYouHui;

public interface OrderService {
    interface OrderActions {
        void loadOrderDetails(String orderId);
        void agreeAgreement(String orderId, String argument);
        void applyAlipay(int alipay, boolean isSelected);
    }

    interface OrderApi {
        void getOrderDetail(String productId, ResultCallback<OrderAgreementBean> callback);
        void applyAlipay(int isAlipay, String alipayId, ResultCallback<ZYZhiFuBaoYouHui> callback);
        void agreeOrderAgreement(String agreementId, String prompt, ResultCallback<OrderAgreementBean> callback);
    }

    interface OrderView {
        void showLoading();
        void hideLoading();
        void showError(String message);
        void onAuthExpired(String errMsg);
        void showOrderDetails(OrderAgreementBean result);
        void showAlipayToggleResult(ZYZhiFuBaoYouHui result);
        void showAlipayResult(ZYZhiFuBaoYouHui result);
    }
}
