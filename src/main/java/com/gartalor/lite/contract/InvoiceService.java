package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYInvoiceExpressBean;

public interface InvoiceService {
    interface InvoiceExpressApi {
        void getExpressInfo(String expressNumber, String expressType, ResultCallback<ZYInvoiceExpressBean> callback);
    }
}
