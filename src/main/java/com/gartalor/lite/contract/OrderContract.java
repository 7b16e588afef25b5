package com.gartalor.lite.contract;

import com.gartalor.lite.base.BaseResponse;
import com.gartalor.lite.been.OrderBeen;
import com.gartalor.lite.been.ZYInvoicePrise;

import java.util.List;

/**
 * Interfaces the order screens, presenters and server calls share, with who implements and uses
 * each.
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
        void onBaseEvent(BaseResponse event);
        void openWithSession(String url);
        void showLoading();
        void hideLoading();
        void showMessage(String msg);
    }
}
