/*
 * Handles two order-screen requests for a CourseOrderView: creating a course order, and pricing a
 * product after a voucher is applied. createOrder signs its fields into a req string and passes
 * the method, the format "json", version 1 and a timestamp as separate arguments. calculateCash
 * posts a plain body to the "base" domain, which it first points at the configured service URL.
 * Both calls run on a new thread, report on the main thread, and are disposed with the view's
 * lifecycle.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.OrderCenterCashBean;
import com.gartalor.lite.been.ZYCreateOrderBean;
import com.gartalor.lite.contract.CourseOrderContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class OrderPresenter implements CourseOrderContract.Presenter {

    private CourseOrderContract.CourseOrderView view;

    public OrderPresenter(CourseOrderContract.CourseOrderView view){
        this.view = view;
    }


    @Override
    public void createOrder(int productId, String orderCash, String payDou, String originalCash, String youHuiQuan) {
        view.showLoading();
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putInt("PackageId", productId);
        params.putString("Cash", orderCash);
        params.putString("payDou", payDou);
        params.putString("voucherId", youHuiQuan);
        // privilegeWay is 0 when no voucher id is given (null or empty) and 3 otherwise. voucherId
        // is put in both cases, so a blank value is still sent.
        if(TextUtils.isEmpty(youHuiQuan)){
            params.putInt("privilegeWay", 0);
        } else {
            params.putInt("privilegeWay", 3);
        }
        params.putString("OriginalCash", originalCash);
        // TimeStamp is not part of the signed fields here; the time goes to fetchCreateOrder as
        // its own argument.
        params.putInt("AppId", 79);
        String sign = params.buildReq(params);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchCreateOrder("Common.KeCheng.InsertOrder_New", "json", 1,
                        System.currentTimeMillis(), sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYCreateOrderBean>() {

                    @Override
                    public void onFailure(String str) {
                        // In this method, loading is hidden after the view has been notified, not
                        // before as in the other presenters.
                        view.showError(str);
                        view.hideLoading();
                    }

                    @Override
                    public void onSuccess(ZYCreateOrderBean data) {
                        String errCode = data.getErrCode();
                        String errMsg = data.getErrMsg();
                        // Calling equalsIgnoreCase on the literal keeps a null errCode safe. Code
                        // "100" is reported as an expired login, not as a plain error.
                        if("100".equalsIgnoreCase(errCode)){
                            view.onAuthExpired(errMsg);
                        } else if(!TextUtils.isEmpty(errMsg)){
                            view.showError(errMsg);
                        } else{
                            view.onOrderCreated(data);
                        }
                        view.hideLoading();
                    }

                }));
    }

    @Override
    public void calculateCash(String productId, String voucherId) {
        RequestParams params = new RequestParams();
        params.putString("userGroupId", AppSettings.getUserGroupId());
        params.putString("productId", productId);
        params.putString("voucherId", voucherId);
        view.showLoading();
        // Re-registering the domain makes the call use the current service URL from AppSettings.
        RetrofitUrlManager.getInstance().putDomain("base", AppSettings.getServiceUrl());
        RetrofitClient.getRetrofit().create(ApiService.class)
                .calculateCashByVoucher(params.buildBody(params))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<OrderCenterCashBean>() {

                    @Override
                    public void onFailure(String str) {
                        view.hideLoading();
                        view.showError(str);
                    }

                    @Override
                    public void onSuccess(OrderCenterCashBean data) {
                        view.hideLoading();
                        // Success here is the string code "1", not the numeric 0 used by the
                        // coupon calls; any other code shows msg.
                        if (data.getCode().equals("1")) {
                            view.onCashFetched(data);
                        } else {
                            view.showError(data.getMsg());
                        }

                    }

                }));
    }
}
