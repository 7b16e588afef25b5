/*
 * Looks up express delivery details for an invoice. The stored auth key and group id are signed
 * together with the tracking number and carrier into req, which is sent to the SelectKuaiDi
 * operation. The response reaches the callback on the Android main thread.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYInvoiceExpressBean;
import com.gartalor.lite.contract.InvoiceService;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 发票快递信息查询api
 * */
public class InvoiceExpressApiImpl implements InvoiceService.InvoiceExpressApi {

    /**
     * expressNumber is sent as KuaiDiDanHao and expressType as KuaiDi, and UserTableId is not
     * among the signed fields.
     */
    @Override
    public void getExpressInfo(String expressNumber, String expressType, ResultCallback<ZYInvoiceExpressBean> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putString("KuaiDiDanHao", expressNumber);
        params.putString("KuaiDi", expressType);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        String req = params.sign(params);
        // The version goes to fetchInvoiceExpress as the int 1, together with the "json" format
        // string.
        RetrofitClient.getInstance()
                .create(ApiService.class)
                .fetchInvoiceExpress("Android.WangXiaoV2.SelectKuaiDi", "json", 1, req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<>(callback));
    }
}
