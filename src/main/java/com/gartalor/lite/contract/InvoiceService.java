package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYInvoiceExpressBean;

/**
 * Interfaces the invoice service screens, presenters and server calls share, with who implements
 * and uses each.
 * InvoiceExpressApi: implemented by InvoiceExpressApiImpl.
 */
public interface InvoiceService {
    interface InvoiceExpressApi {
        void getExpressInfo(String expressNumber, String expressType, ResultCallback<ZYInvoiceExpressBean> callback);
    }
}
