package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.InvoiceShuiHaoInfoBean;
import com.gartalor.lite.been.ZYInvoiceElecBean;
import com.gartalor.lite.been.ZYInvoiceElecHistoryBean;
import com.gartalor.lite.been.ZYInvoiceElecResultBean;
import com.gartalor.lite.been.ZYKaifapiaoBean;
import com.gartalor.lite.been.ZYKaifapiaoListBean;

/**
 * Interfaces the invoice screens, presenters and server calls share, with who implements and uses
 * each.
 * InvoiceApi: implemented by InvoiceApiImpl.
 * Model: implemented by InvoiceApi.
 * Presenter: implemented by InvoicePresenter4.
 * View: implemented by ZYInvoiceElecNewActivity; used by InvoicePresenter4.
 */
public interface InvoiceContract {
    interface InvoiceApi {
        void fetchInvoiceElecResult(String orderId, ResultCallback<ZYInvoiceElecResultBean> result);
        void fetchInvoiceElecHistory(String orderId, ResultCallback<ZYInvoiceElecHistoryBean> result);
    }

    interface Model {
        void submitInvoice(int type, String order_no, String amount, int invoice_type, String title, String tax, String email, ResultCallback<ZYKaifapiaoBean> callback);
        void getInvoiceList(ResultCallback<ZYKaifapiaoListBean> callback);
    }

    interface Presenter {
        void fetchTaxInfo(String invoiceType, String taiTou, String shuiHao);
        void submitInvoice(int invoiceType, String orderListNo, String moreOrderListNo, String invoiceAmount, String tatiou, String taxNumber, String invoiceEmail, String invoicePhone, String address, String bankName, String bankCount);
    }

    interface View {
        void onShuiHaoInfo(InvoiceShuiHaoInfoBean bean);
        void onInvoiceSubmitted(ZYInvoiceElecBean bean);
        void showLoading();
        void hideLoading();
        void showMessage(String message);
    }
}
