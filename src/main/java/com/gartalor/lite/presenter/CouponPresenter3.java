/*
 * Fetches coupon data for a MyCouponsContract view: a paged voucher list filtered by status, and
 * the vouchers a user can apply to one product when confirming an order. Both methods follow the
 * same steps. They build a RequestParams body keyed by the user group id, show loading, and point
 * the "base" domain at the configured service URL. They then run the ApiService call on a new
 * thread and deliver the result on the main thread. AutoDispose binds each subscription to the
 * view's lifecycle, so the view object must also be a LifecycleOwner or the cast fails at call
 * time. Each callback hides loading first, then treats code 0 as success and any other code as an
 * error message.
 */
package com.gartalor.lite.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonArray;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.CouponsOrderBean;
import com.gartalor.lite.been.MyCouponsBean;
import com.gartalor.lite.contract.MyCouponsContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class CouponPresenter3 implements MyCouponsContract.Presenter{

    /**
     * Receives every loading, error and data callback, and is also cast to LifecycleOwner to scope
     * disposal of the requests, so one object serves both roles.
     */
    private MyCouponsContract.MyCouponsView view;

    public CouponPresenter3(MyCouponsContract.MyCouponsView view){
        this.view = view;
    }


    @Override
    public void getVoucherList(int currentPage, int status) {
        RequestParams params = new RequestParams();
        params.putString("userId", AppSettings.getUserGroupId());
        params.putInt("currentPage", currentPage);
        params.putInt("pageSize", 10);
        params.putInt("status", status);
        view.showLoading();
        // Re-registering the "base" domain before each request makes the call use whatever
        // AppSettings holds now, not the URL from an earlier call.
        RetrofitUrlManager.getInstance().putDomain("base", AppSettings.getServiceUrl());
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchVoucherList(params.buildBody(params))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<MyCouponsBean>() {


                    @Override
                    public void onFailure(String str) {
                        view.hideLoading();
                        view.showError(str);
                    }

                    @Override
                    public void onSuccess(MyCouponsBean data) {
                        view.hideLoading();
                        // Only a numeric code of 0 reaches showMyCoupons; every other code shows
                        // the server's msg through showError.
                        if (data.getCode() == 0) {
                            view.showMyCoupons(data);
                        } else {
                            view.showError(data.getMsg());
                        }

                    }

                }));
    }

    @Override
    public void getOrderVouchers(String productId) {
        RequestParams params = new RequestParams();
        JsonArray array = new JsonArray();
        array.add(productId);
        params.putString("userId", AppSettings.getUserGroupId());
        params.putArray("productIds", array);
        view.showLoading();
        RetrofitUrlManager.getInstance().putDomain("base", AppSettings.getServiceUrl());
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchOrderConfirmVouchers(params.buildJsonBody(params))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<CouponsOrderBean>() {

                    @Override
                    public void onFailure(String str) {
                        view.hideLoading();
                        view.showError(str);
                    }

                    @Override
                    public void onSuccess(CouponsOrderBean data) {
                        view.hideLoading();
                        if (data.getCode() == 0) {
                            // Only the inner payload from getData is passed on, not the whole bean
                            // as in getVoucherList.
                            view.showOrderCoupons(data.getData());
                        } else {
                            view.showError(data.getMsg());
                        }

                    }

                }));
    }
}
