/*
 * Carries three order requests: reading an order's details, applying for or cancelling the Alipay
 * option, and agreeing to an order's agreement. Each method signs the stored user identity with
 * its own fields, a millisecond timestamp and a fixed AppId into one req string, then sends it
 * with version "1" to a named operation. Each subscribes on a new thread and delivers the result
 * on the Android main thread to a ResponseObserver around the callback. getOrderDetail and
 * agreeOrderAgreement share fetchOrderAgreement and its OrderAgreementBean result.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.OrderAgreementBean;
import com.gartalor.lite.been.ZYZhiFuBaoYouHui;
import com.gartalor.lite.contract.OrderService;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 订单的api实现类
 * */
public class OrderApiImpl implements OrderService.OrderApi {

    /**
     * 获得订单详情
     * */
    @Override
    public void getOrderDetail(String productId, ResultCallback<OrderAgreementBean> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        // Despite its name, productId is sent under the OrderId key, as alipayId and agreementId
        // are in the other two methods.
        params.putString("OrderId", productId);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        String req = params.sign(params);
        RetrofitClient.getInstance()
                .create(ApiService.class)
                .fetchOrderAgreement("Common.Users.GetOrderDetails", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<>(callback));
    }

    /**
     * 申请或取消支付宝
     * */
    @Override
    public void applyAlipay(int isAlipay, String alipayId, ResultCallback<ZYZhiFuBaoYouHui> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        // isAlipay is sent unchecked as the Alipay int, so one method covers both applying and
        // cancelling depending on the value the caller passes.
        params.putInt("Alipay", isAlipay);
        params.putString("OrderId", alipayId);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        String req = params.sign(params);
        RetrofitClient.getInstance()
                .create(ApiService.class)
                .fetchZhiFuBaoYouHui("Android.Users.ApplyOrCancelAlipay", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<>(callback));
    }

    /**
     * 同意协议
     * */
    @Override
    public void agreeOrderAgreement(String agreementId, String prompt, ResultCallback<OrderAgreementBean> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putString("OrderId", agreementId);
        // Agree is always the string "1", so this method can only record agreement, and prompt is
        // passed through as Prompt.
        params.putString("Agree", "1");
        params.putString("Prompt", prompt);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        String req = params.sign(params);
        // This call reuses fetchOrderAgreement, so its response is parsed as OrderAgreementBean,
        // like the detail call.
        RetrofitClient.getInstance()
                .create(ApiService.class)
                .fetchOrderAgreement("Common.Users.AgreeOrderXieYi", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<>(callback));
    }
}
