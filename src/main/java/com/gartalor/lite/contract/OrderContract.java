package com.gartalor.lite.contract;

import com.gartalor.lite.base.BaseResponse;
import com.gartalor.lite.been.OrderBeen;
import com.gartalor.lite.been.ZYInvoicePrise;

import java.util.List;

public interface OrderContract {
    interface InvoiceContract {
        void loadOrderList();
        void submitInvoice(String orderData);
        void loadInvoiceManage(int invoiceState);
    }

    interface InvoiceView {
        void initData();
        void onInvoicePriseLoaded(ZYInvoicePrise bean);
        void onOrdersLoaded(List<OrderBeen> data);
        void showMessage(String msg);
        void onRequestFinished();
        void onBaseEvent(BaseResponse event);
        void finishLoading();
        void openWithSession(String url);
        void onInvoiceClick(OrderBeen orderBeen);
        void onInvoicePrise(ZYInvoicePrise zyInvoicePrise);
        void openLink(BaseResponse response);
        void onPayClick(OrderBeen orderBeen);
    }
}
