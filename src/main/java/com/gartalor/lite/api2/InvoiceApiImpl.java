/*
 * Two electronic invoice calls built in different ways. The first sends the order id as a
 * JSON-encoded multipart field through a separate invoice Retrofit instance, with no credentials
 * or signing. The second signs the user's credentials, an optional order id, the time and the app
 * id into a req string and queries the history through the main Retrofit client. Both deliver
 * their bean to the callback on the main thread.
 */
package com.gartalor.lite.api2;

import android.text.TextUtils;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYInvoiceElecHistoryBean;
import com.gartalor.lite.been.ZYInvoiceElecResultBean;
import com.gartalor.lite.contract.InvoiceContract;
import com.gartalor.lite.net.JsonUtils;
import com.gartalor.lite.net.MultipartBuilder;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * 内容：
 * 1、发起/查询电子发票
 * 2、查询电子发票历史记录
 */
public class InvoiceApiImpl implements InvoiceContract.InvoiceApi {

    @Override
    public void fetchInvoiceElecResult(String orderId, final ResultCallback<ZYInvoiceElecResultBean> result) {
        // 1、参数设置
        Map<String, RequestBody> maps = MultipartBuilder
                .create()
                .add("order", JsonUtils.toJson(orderId))
                .build();
        // 2、网络请求
        RetrofitClient.getInvoiceRetrofit()
                .create(ApiService.class)
                .uploadElectricKpQuery(maps)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<ZYInvoiceElecResultBean>(result));
    }

    @Override
    public void fetchInvoiceElecHistory(String orderId, final ResultCallback<ZYInvoiceElecHistoryBean> result) {
        //  2、参数设置
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        // A null or empty orderId leaves OrderId out of the signed set entirely, so the history
        // request is sent without that field.
        if(!TextUtils.isEmpty(orderId)){
            params.put("OrderId", orderId);
        }
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 79);
        String req = params.sign(params);

        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchInvoiceElecHistory("Common.InvoiceSingle.InvoiceHistoryV2", "json", 1, req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<ZYInvoiceElecHistoryBean>(result));
    }
}
