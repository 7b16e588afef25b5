/*
 * Loads a user's order list and invoice records and submits invoice requests, reporting each
 * result to one InvoiceView. Every method shows loading and builds parameters from the stored user
 * key, table id and group id plus a timestamp. It then turns them into a sign string and sends
 * that with a server method name on an I/O thread. Each success response is sorted the same way:
 * error code "100" goes to openWithSession, any other non-empty error message is shown, and only a
 * clean response reaches the data callback. The state given at construction is used by
 * loadOrderList alone.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.OrderBeen;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.been.ZYInvoicePrise;
import com.gartalor.lite.contract.OrderContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import java.util.List;

import com.uber.autodispose.AutoDispose;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class InvoicePresenter2 implements OrderContract.InvoiceContract{


    /**
     * Order state sent by loadOrderList. It is fixed for the presenter's life, so asking for
     * another state needs a new presenter.
     */
    private int state;

    private OrderContract.InvoiceView view;

    public InvoicePresenter2(int state, OrderContract.InvoiceView view){

        this.view = view;
        this.state = state;

    }

    @Override
    public void loadOrderList() {


        view.showLoading();

        RequestParams params = new RequestParams();

        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putInt("state",state);
        // All parameters must be in place before toParamString runs, since only the resulting sign
        // string is passed to the API call.
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId",79);

        String sign = params.toParamString(params);

        // fetchOrderList receives the server method name, a fixed "1" and the sign. view is cast
        // to LifecycleOwner, so the InvoiceView must be one, and AutoDispose drops the callbacks
        // once its lifecycle ends.
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchOrderList("Order.OrderInfo.GetOrderList", "1" , sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYBaseHttpObjectBean<List<OrderBeen>>>() {

                    @Override
                    public void onFailure(String msg) {
                        view.hideLoading();

                        view.showMessage(msg);
                    }

                    @Override
                    public void onSuccess(ZYBaseHttpObjectBean<List<OrderBeen>> data) {

                        // Loading is hidden before any branch is taken, so every success path ends
                        // the loading state.
                        view.hideLoading();

                        // Error code "100" is checked first and goes to openWithSession even when an
                        // error message is also present. Otherwise any non-empty message is shown
                        // as an error. Only a response with neither reaches onOrdersLoaded.
                        if(data.getErrCode() != null && data.getErrCode().equals("100"))
                        {
                            view.openWithSession(data.getErrMsg());
                        }
                        else if(data.getErrMsg() != null && !TextUtils.isEmpty(data.getErrMsg()))
                        {
                            view.showMessage(data.getErrMsg());
                        }
                        else {
                            view.onOrdersLoaded(data.getResultData());
                        }




                    }

                }));





    }

    @Override
    public void submitInvoice(String orderData) {

        view.showLoading();

        RequestParams params = new RequestParams();

        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        // orderData is sent as one string parameter exactly as the caller gives it; the presenter
        // neither parses nor checks it.
        params.putString("OrderData", orderData);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId",79);

        String sign = params.toParamString(params);

        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchInvoicePrise("Common.InvoiceSingle.KaiPiaoCashNew", "json" , 1 , sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYInvoicePrise>() {

                    @Override
                    public void onFailure(String msg) {

                        view.hideLoading();

                        view.showMessage(msg);

                    }

                    @Override
                    public void onSuccess(ZYInvoicePrise prise) {

                        view.hideLoading();

                        // A null body stops here after loading is hidden, so neither a message nor
                        // a result reaches the view.
                        if(prise == null)
                        {
                            return;
                        }

                        // The checks run in the same order as for the order list. For example,
                        // errCode "100" with errMsg "x" calls openWithSession("x"), while errCode
                        // "0" with an empty errMsg calls onInvoicePriseLoaded.
                        if(prise.getErrCode() != null && prise.getErrCode().equals("100"))
                        {
                            view.openWithSession(prise.getErrMsg());
                        }
                        else if(prise.getErrMsg() != null && !TextUtils.isEmpty(prise.getErrMsg()))
                        {
                            view.showMessage(prise.getErrMsg());
                        }
                        else {
                            view.onInvoicePriseLoaded(prise);
                        }


                    }

                }));





    }

    @Override
    public void loadInvoiceManage(int invoiceState) {

        view.showLoading();

        RequestParams params = new RequestParams();

        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        // Unlike loadOrderList, the state comes from the argument rather than the field, so any
        // invoice state can be asked for without a new presenter.
        params.putInt("state",invoiceState);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId",79);

        String sign = params.toParamString(params);

        // Reuses fetchOrderList and its response type under a different server method name. The
        // invoice records therefore come back as OrderBeen items and go to the same onOrdersLoaded
        // callback.
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchOrderList("Common.InvoiceSingle.GetInvoiceSingleManage", "1" , sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYBaseHttpObjectBean<List<OrderBeen>>>() {

                    @Override
                    public void onFailure(String msg) {


                        view.hideLoading();

                        view.showMessage(msg);
                    }

                    @Override
                    public void onSuccess(ZYBaseHttpObjectBean<List<OrderBeen>> data) {

                        view.hideLoading();

                        if(data.getErrCode() != null && data.getErrCode().equals("100"))
                        {
                            view.openWithSession(data.getErrMsg());
                        }
                        else if(data.getErrMsg() != null && !TextUtils.isEmpty(data.getErrMsg()))
                        {
                            view.showMessage(data.getErrMsg());
                        }
                        else {
                            view.onOrdersLoaded(data.getResultData());
                        }



                    }

                }));

    }
}
