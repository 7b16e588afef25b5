/*
 * Fetches an order's coupon records and a single coupon's price from the server and hands the
 * results to the view. Each load builds a RequestParams from the stored user credentials, a
 * timestamp and its own key, encodes it into one sign string, runs the request on a background
 * thread and delivers the callbacks on the main thread. Requests are tied to the view's lifecycle
 * through AutoDispose. Every successful response goes through the same three-way check: error code
 * "100" asks the view to log in again, any other non-empty message is shown, and otherwise the
 * model is passed on.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.YouHuiQuanBean;
import com.gartalor.lite.been.ZYOrderDaiJinQuan;
import com.gartalor.lite.contract.CouponContract2;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

/**
 * 订单优惠券Presenter
 */
public class CouponPresenter implements CouponContract2.CouponPresenterContract {
    /**
     * Used both as the callback target and, cast to LifecycleOwner, as the disposal scope, so an
     * implementation that is not a LifecycleOwner throws ClassCastException as soon as a load
     * starts.
     */
    private CouponContract2.CouponView view;
    /**
     * Set once in the constructor and sent as "oid" on every loadCoupons call.
     */
    private String orderId;

    public CouponPresenter(String orderId, CouponContract2.CouponView view) {
        this.view = view;
        this.orderId = orderId;
    }

    @Override
    public void loadCoupons() {
        // Each callback calls hideLoading, so every showLoading is matched unless AutoDispose
        // cancels the request first, in which case neither callback runs.
        view.showLoading();
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putString("oid", orderId);
        // The timestamp is read afresh on every call, so two loads produce different sign strings
        // even for the same order.
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        // The encoded string is the only parameter data sent with the method name and "1", so a
        // parameter put after this line never reaches the server.
        String sign = params.encode(params);

        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchOrderDaiJinQuan("Android.Users.GetOrderQuanUseOrRecord", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYOrderDaiJinQuan>() {
                    @Override
                    public void onFailure(String msg) {
                        view.hideLoading();
                        view.showMessage( msg);
                    }

                    @Override
                    public void onSuccess(ZYOrderDaiJinQuan model) {
                        view.hideLoading();
                        //服务器返回的错误
                        if (model.getErrCode() != null && model.getErrCode().equals("100")) {
                            view.reLogin(model.getErrMsg());
                        }
                        // 非正常错误的情况
                        else if (model.getErrMsg() != null && !TextUtils.isEmpty(model.getErrMsg())) {
                            view.showMessage( model.getErrMsg());
                        }
                        // 正常返回数据
                        else {
                            view.showOrderCoupons(model);
                        }
                    }
                }));
    }

    @Override
    public void loadCouponPrice( String code) {
        view.showLoading();
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        // Same pipeline as loadCoupons, but the coupon code replaces the order id and a valid
        // result goes to showCouponPrice.
        params.putString("YouHuiQuanCode", code);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        String sign = params.encode(params);

        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchYouHuiQuan("Common.Users.GetYouHuiQuanPrice", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<YouHuiQuanBean>() {
                    @Override
                    public void onFailure(String msg) {
                        view.hideLoading();
                        view.showMessage( msg);
                    }

                    @Override
                    public void onSuccess(YouHuiQuanBean model) {
                        view.hideLoading();
                        //服务器返回的错误
                        if (model.getErrCode() != null && model.getErrCode().equals("100")) {
                            view.reLogin(model.getErrMsg());
                        }
                        // 非正常错误的情况
                        else if (model.getErrMsg() != null && !TextUtils.isEmpty(model.getErrMsg())) {
                            view.showMessage( model.getErrMsg());
                        }
                        // 正常返回数据
                        else {
                            view.showCouponPrice(model);
                        }
                    }
                }));
    }

}
