/*
 * Drives an order screen through three server calls: loading an order's agreement details, sending
 * consent to that agreement, and applying for or cancelling an Alipay option on the order. Each
 * call first shows the view's loading indicator and builds a signed parameter set from the stored
 * user credentials. It runs on an I/O thread and reports back on the main thread, where
 * hideLoading runs before any other view callback. The order id given to the constructor is used
 * only by applyAlipay; the other two calls take their own id. The view must also be a
 * LifecycleOwner, because each request is bound to its lifecycle through AutoDispose.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.OrderAgreementBean;
import com.gartalor.lite.been.ZYZhiFuBaoYouHui;
import com.gartalor.lite.contract.OrderService.OrderActions;
import com.gartalor.lite.contract.OrderService.OrderApi;
import com.gartalor.lite.contract.OrderService.OrderView;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class OrderPresenter2 implements OrderActions {
    private OrderApi model;
    private String orderId;
    private OrderView view;

    /**
     * orderId is kept for applyAlipay, which has no id parameter of its own.
     */
    public OrderPresenter2(String orderId, OrderView view) {
        this.view = view;
        this.orderId = orderId;
    }

    /**
     * 网络请求获取支付协议内容
     *
     * @param orderId
     */
    @Override
    public void loadOrderDetails(String orderId) {
        view.showLoading();

        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putString("OrderId", orderId);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        // The sign is taken after every field, including the fresh TimeStamp, has been put.
        String sign = params.encode(params);

        // The request runs on an I/O thread while results are observed on the main thread, so the
        // callbacks can touch the view directly. The AutoDispose binding ends the subscription as
        // the view's lifecycle winds down.
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchOrderAgreement("Common.Users.GetOrderDetails","1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<OrderAgreementBean>() {
                    @Override
                    public void onFailure(String message) {
                        // Hiding the indicator first on both paths keeps it from staying up once
                        // either callback has run.
                        view.hideLoading();
                        view.showError(message);
                    }

                    @Override
                    public void onSuccess(OrderAgreementBean result) {
                        view.hideLoading();
                        // Three outcomes are tried in order: error code "100" goes to
                        // onAuthExpired, then any non-empty error message goes to showError, and
                        // only a reply with neither reaches showOrderDetails.
                        if (result.getErrCode() != null && result.getErrCode().equals("100")) {
                            view.onAuthExpired(result.getErrMsg());
                        } else if (result.getErrMsg() != null && !TextUtils.isEmpty(result.getErrMsg())) {
                            view.showError(result.getErrMsg());
                        } else {
                            view.showOrderDetails(result);
                        }
                    }
                }));
    }

    /**
     * 订单协议内容
     * 同意
     *
     * @param orderId
     * @param argument
     */
    @Override
    public void agreeAgreement(String orderId, String argument) {
        view.showLoading();

        RequestParams params2 = new RequestParams();
        params2.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params2.putString("UserGroupId", AppSettings.getUserGroupId());
        params2.putString("OrderId", orderId);
        // Agree is always sent as "1", so this call can only record consent; the argument string
        // goes along as Prompt.
        params2.putString("Agree", "1");
        params2.putString("Prompt", argument);
        params2.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params2.putInt("AppId", 79);
        String sign2 = params2.encode(params2);

        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchOrderAgreement("Common.Users.AgreeOrderXieYi","1", sign2)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<OrderAgreementBean>() {
                    // A failure shows its error message. A success only hides the indicator; the
                    // response is dropped.
                    @Override
                    public void onFailure(String message) {
                        view.hideLoading();
                        view.showError(message);
                    }

                    @Override
                    public void onSuccess(OrderAgreementBean result) {
                        view.hideLoading();
                    }
                }));
    }

    /**
     * 申请和取消支付宝
     *
     * @param alipay
     * @param isSelected
     */
    @Override
    public void applyAlipay(int alipay, final boolean isSelected) {
        view.showLoading();

        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        // The alipay int is sent unchanged; this method does not interpret it.
        params.putInt("Alipay", alipay);
        params.putString("OrderId", orderId);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        String sign = params.encode(params);

        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchZhiFuBaoYouHui("Android.Users.ApplyOrCancelAlipay","1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYZhiFuBaoYouHui>() {
                    @Override
                    public void onFailure(String message) {
                        view.hideLoading();
                        view.showError(message);
                    }

                    @Override
                    public void onSuccess(ZYZhiFuBaoYouHui result) {
                        view.hideLoading();
                        // When isSelected is true, the reply goes straight to
                        // showAlipayToggleResult without any error-code or message check, so that
                        // handler receives error replies too. Only the false branch uses the same
                        // "100", then message, then success order as loadOrderDetails.
                        if (isSelected) {
                            view.showAlipayToggleResult(result);
                        } else {
                            if (result.geterrCode() != null && result.geterrCode().equals("100")) {
                                view.onAuthExpired(result.geterrMsg());
                            } else if (result.geterrMsg() != null && !TextUtils.isEmpty(result.geterrMsg())) {
                                view.showError(result.geterrMsg());
                            } else {
                                view.showAlipayResult(result);
                            }
                        }
                    }
                }));
    }
}
