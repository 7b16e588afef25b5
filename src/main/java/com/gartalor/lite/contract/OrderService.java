package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.OrderAgreementBean;
import com.gartalor.lite.been.ZYZhiFuBaoYouHui;

/**
 * Interfaces the order service screens, presenters and server calls share, with who implements
 * and uses each.
 * OrderActions: implemented by OrderPresenter2.
 * OrderApi: implemented by OrderApiImpl; used by OrderPresenter2.
 * OrderView: implemented by ZYOrderPayActivity; used by OrderPresenter2.
 */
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
        void showOrderDetails(OrderAgreementBean result);
        void showAlipayToggleResult(ZYZhiFuBaoYouHui result);
        void showAlipayResult(ZYZhiFuBaoYouHui result);
        void showError(String message);
        void onAuthExpired(String errMsg);
        void showLoading();
        void hideLoading();
    }
}
