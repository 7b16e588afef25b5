/*
 * Fetches invoice data for an InvoiceContractView in two ways. Electronic invoices for an order
 * come through a separate invoice Retrofit client with a multipart body. The user's invoice
 * history comes through the main client with serialized RequestParams. Both calls show the loading
 * indicator first, run on a new thread, deliver results on the main thread and are disposed with
 * the view's lifecycle, which requires the view to be a LifecycleOwner. Each reply is sorted into
 * error, login or loaded callbacks, and the checks differ between the two endpoints.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYInvoiceElecHistoryBean;
import com.gartalor.lite.been.ZYInvoiceElecResultBean;
import com.gartalor.lite.contract.invoice.InvoiceContractPresenter;
import com.gartalor.lite.contract.invoice.InvoiceContractView;
import com.gartalor.lite.net.JsonUtils;
import com.gartalor.lite.net.MultipartBuilder;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

public class InvoicePresenter3 implements InvoiceContractPresenter {
    private InvoiceContractView view;

    public InvoicePresenter3(InvoiceContractView invoiceContractView) {
        this.view = invoiceContractView;
    }

    @Override
    public void queryElecInvoice(String order) {
        this.view.showLoading();
        // The order string is JSON-encoded by JsonUtils and becomes the only "order" part; the
        // request goes through getInvoiceRetrofit rather than getRetrofit.
        Map parts = MultipartBuilder.create().add("order", JsonUtils.encode(order)).build();
        ((ObservableSubscribeProxy) RetrofitClient.getInvoiceRetrofit().create(ApiService.class).getElecInvoice(parts).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) this.view)))).subscribe(new ResponseObserver(new ResultCallback<ZYInvoiceElecResultBean>() {

            @Override // com.gartalor.lite.base.ResultCallback
            public void onFailure(String message) {
                // A transport or parse failure always clears the indicator before the message is
                // shown.
                InvoicePresenter3.this.view.hideLoading();
                InvoicePresenter3.this.view.showError(message);
            }

            @Override // com.gartalor.lite.base.ResultCallback
            public void onSuccess(ZYInvoiceElecResultBean result) {
                // Only result "error" with a non-empty message counts as a failure here, and that
                // branch hides the indicator. On the success path, hiding it is left to the
                // view. If the list is null, only the indicator is hidden.
                if (!TextUtils.isEmpty(result.getResult()) && TextUtils.equals(result.getResult(), "error") && !TextUtils.isEmpty(result.getErrorMsg())) {
                    InvoicePresenter3.this.view.hideLoading();
                    InvoicePresenter3.this.view.showError(result.getErrorMsg());
                } else if (result.getList() != null) {
                    InvoicePresenter3.this.view.onElecInvoicesLoaded(result.getList());
                } else {
                    InvoicePresenter3.this.view.hideLoading();
                }
            }
        }));
    }

    @Override
    public void loadInvoiceHistory(String orderId) {
        this.view.showLoading();
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.putString("UserGroupId", AppSettings.getUserGroupId());
        // OrderId is sent only when orderId is non-empty; null or "" leaves the key out entirely.
        if (!TextUtils.isEmpty(orderId)) {
            requestParams.putString("OrderId", orderId);
        }
        // No UserTableId is sent for this endpoint, only the group id and auth key.
        requestParams.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        requestParams.putInt("AppId", 79);
        // This endpoint takes the format "json" and an integer version 1, where the address calls
        // pass the version as the string "1".
        RetrofitClient.getRetrofit().create(ApiService.class).getInvoiceHistory("Common.InvoiceSingle.InvoiceHistoryV2", "json", 1, requestParams.serialize(requestParams)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) this.view))).subscribe(new ResponseObserver(new ResultCallback<ZYInvoiceElecHistoryBean>() {

            @Override // com.gartalor.lite.base.ResultCallback
            public void onFailure(String message) {
                InvoicePresenter3.this.view.hideLoading();
                InvoicePresenter3.this.view.showError(message);
            }

            @Override // com.gartalor.lite.base.ResultCallback
            public void onSuccess(ZYInvoiceElecHistoryBean result) {
                // Hidden first, so every branch below leaves the indicator cleared.
                InvoicePresenter3.this.view.hideLoading();
                // Each branch tests result for null; a null result falls through to
                // onInvoiceHistoryLoaded(null).
                if (result != null && result.getErrCode() != null && result.getErrCode().equals("100")) {
                    InvoicePresenter3.this.view.onLoginInvalid(result.getErrMsg());
                } else if (result != null && result.getErrMsg() != null && !TextUtils.isEmpty(result.getErrMsg())) {
                    // Any non-empty message is an error whatever the code: code "0" with message
                    // "ok" is shown as an error here, unlike the address replies.
                    InvoicePresenter3.this.view.showError(result.getErrMsg());
                } else {
                    InvoicePresenter3.this.view.onInvoiceHistoryLoaded(result);
                }
            }
        }));
    }
}
