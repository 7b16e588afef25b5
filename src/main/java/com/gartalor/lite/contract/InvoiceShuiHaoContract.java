package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.InvoiceShuiHaoInfoBean;
import com.gartalor.lite.been.ZYInvoiceElecBean;

/**
 * Interfaces the invoice shui hao screens, presenters and server calls share, with who implements
 * and uses each.
 * InvoiceShuiHaoModel: implemented by InvoiceShuiHaoRemote.
 */
public interface InvoiceShuiHaoContract {
    interface InvoiceShuiHaoModel {
        void fetchShuiHaoInfo(String invoiceType, String mInvoiceTitleStr, String mTaxpayerIdStr, ResultCallback<InvoiceShuiHaoInfoBean> callback);
        void createInvoice(int invoiceObject, String orderBack, String newOrderList, String amount, String invoiceTitle, String taxpayerId, String email, String customerPhone, String address, String kaiHuHangName, String kaiHuHangNumber, ResultCallback<ZYInvoiceElecBean> callback);
    }
}
