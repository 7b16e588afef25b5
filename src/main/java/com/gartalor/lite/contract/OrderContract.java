package com.gartalor.lite.contract;

import com.gartalor.lite.base.BaseResponse;
import com.gartalor.lite.been.OrderBeen;
import com.gartalor.lite.been.ZYInvoicePrise;

import java.util.List;

/**
 * Interfaces shared by the order screens, presenters and server calls.
 * InvoiceContract: implemented by InvoicePresenter2.
 * InvoiceView: implemented by OrderInvoiceManagerFragment, OrderManagerFragment; used by
 * InvoicePresenter2.
 */
public interface OrderContract {
    interface InvoiceContract {
        void loadOrderList();
        void submitInvoice(String orderData);
        void loadInvoiceManage(int invoiceState);
    }

    interface InvoiceView {
        void onInvoicePriseLoaded(ZYInvoicePrise bean);
        void onOrdersLoaded(List<OrderBeen> data);
        void onRequestFinished();
        void onBaseEvent(BaseResponse event);
        void onSelectionChanged(OrderBeen order);
        void finishLoading();
        void openWithSession(String url);
        void onInvoiceClick(OrderBeen orderBeen);
        void onInvoicePrise(ZYInvoicePrise zyInvoicePrise);
        void openLink(BaseResponse response);
        void onPayClick(OrderBeen orderBeen);
        void onItemClick(OrderBeen orderBeen);
        void showLoading();
        void hideLoading();
        void showMessage(String msg);
    }
}
