package com.gartalor.lite.contract;

import com.gartalor.lite.been.OrderRefundBeen;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;

/**
 * Interfaces the order refund screens, presenters and server calls share, with who implements and
 * uses each.
 * OrderRefundPresenterContract: implemented by OrderRefundPresenter.
 * OrderRefundView: implemented by OrderRefundMsgActivity; used by OrderRefundPresenter.
 */
public interface OrderRefundContract {
    interface OrderRefundPresenterContract {
        void sureRefund(String orderId, String tableId);
        void editRefund(String orderId, String bankBranch, String bankName, String bankProvince, String cnapsCode, String refundAccount, String tableId);
        void getRefund(String orderId, String subOrderId);
    }

    interface OrderRefundView {
        void onRefundMsgLoaded(ZYBaseHttpObjectBean<OrderRefundBeen> refund, int type);
        void showMessage(String message);
        void hideLoading();
        void showLoading();
    }
}
