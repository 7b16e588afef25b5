/*
 * Declares the electronic-invoice flow as nested interfaces. The model issues server requests and
 * reports each result through a ResultCallback. The presenter contract exposes the screen's
 * actions with plain string and int arguments, and the view receives beans, messages and loading
 * toggles. Model and presenter methods have matching argument counts in pairs: fetchInvoiceByOrder
 * with loadInvoiceList, createElecInvoice with submitInvoice, fetchElecInvoiceSuccess with
 * loadInvoiceSuccess, and updateElecInvoice with updateInvoice.
 */
package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYInvoiceElecBean;
import com.gartalor.lite.been.ZYInvoiceElecResultBean;
import com.gartalor.lite.been.ZYInvoiceElecSuccessBean;
import com.gartalor.lite.been.ZYInvoiceElecSuccessResultBean;

/**
 * Interfaces the invoice elec screens, presenters and server calls share, with who implements and
 * uses each.
 * InvoiceElecModel: implemented by InvoiceElecRemote.
 * InvoicePresenterContract: implemented by InvoicePresenter5.
 * InvoiceView: used by InvoicePresenter5.
 */
public interface InvoiceElecContract {
    interface InvoiceElecModel {
        void fetchInvoiceByOrder(String orderNumber, ResultCallback<ZYInvoiceElecResultBean> callback);
        /**
         * Every field except invoiceType is a String, so amounts and bank account numbers travel
         * as text; the result bean is the type onInvoiceSubmitted takes.
         */
        void createElecInvoice(int invoiceType, String orderId, String amount, String invoiceTitle, String mTaxNum, String mEmail, String mMobile, String mAddress, String kaiHuHang, String kaiHuHangZhangHao, ResultCallback<ZYInvoiceElecBean> callback);
        void fetchElecInvoiceSuccess(String orderNumber, ResultCallback<ZYInvoiceElecSuccessBean> callback);
        /**
         * Ten string fields describe an invoice already issued; the result bean is what
         * onInvoiceUpdated receives.
         */
        void updateElecInvoice(String chuangKuPrimaryKey, String requestSerial, String fpqqlsh, String invoiceId, String date, String faPiaoUrl, String imgUrl, String beiZhu, String fpdm, String fphm, ResultCallback<ZYInvoiceElecSuccessResultBean> callback);
    }

    interface InvoicePresenterContract {
        void loadInvoiceList(String order);
        /**
         * Keeps createElecInvoice's argument order, with invoiceObj in the int slot of
         * invoiceType.
         */
        void submitInvoice(int invoiceObj, String orderId, String invoicePrice, String invoiceTitle, String naiShuiRenShiBieHao, String email, String mobile, String commentAddress, String kaiHuHang, String kaiHuHangZhangHao);
        void loadInvoiceSuccess(String orderId);
        /**
         * Slot names differ from updateElecInvoice's, so check the implementing presenter before
         * reordering either list.
         */
        void updateInvoice(String orderId, String InvoiceState, String fpqqlsh, String phone, String taxNumber, String kprq, String akprq, String bz, String c_fpdm, String c_fphm);
    }

    interface InvoiceView {
        void showLoading();
        void hideLoading();
        void showMessage(String message);
        void onInvoiceUpdated(ZYInvoiceElecSuccessResultBean resultModel);
        /**
         * Receives the order list as one String, not as a bean.
         */
        void showOrders(String list);
        void onErrorCode(String errMsg);
        void onInvoiceSubmitted(ZYInvoiceElecBean resultModel);
        void onInvoiceIssued(ZYInvoiceElecSuccessBean successbean);
    }
}
