/*
 * Queries shipment tracking for an invoice and reports the result to an ExpressView. queryExpress
 * puts the stored user credentials, both arguments, a millisecond timestamp and the fixed AppId
 * into RequestParams, turns them into a sign string and sends it with the method name. The reply
 * arrives on the main thread and goes to at most one of onErrorCode, showMessage or showExpress.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYInvoiceExpressBean;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.ExpressContract.ExpressPresenterContract;
import com.gartalor.lite.contract.ExpressContract.ExpressView;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class ExpressPresenter implements ExpressPresenterContract {

    private ExpressView view;

    public ExpressPresenter(ExpressView view) {
        this.view = view;
    }

    @Override
    public void queryExpress(String orderId, String invoiceCompany) {
        view.showLoading();

        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putString("KuaiDiDanHao", orderId);
        params.putString("KuaiDi", invoiceCompany);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        // The sign is built only after every key is put, so a key added below this line would not
        // be sent.
        String sign = params.buildRequest(params);
       // The view is cast to LifecycleOwner for AutoDispose, so it must implement that interface
       // or the cast throws. newThread runs each request on its own thread even though subscribeOn
       // is written after observeOn.
       RetrofitClient.getApiRetrofit().create(ApiService.class)
                .fetchInvoiceExpress("Android.WangXiaoV2.SelectKuaiDi", "json",1, sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<ZYInvoiceExpressBean>(new ResultCallback<ZYInvoiceExpressBean>() {
                    @Override
                    public void onFailure(String message) {
                        view.hideLoading();
                        view.showMessage(message);
                    }

                    @Override
                    public void onSuccess(ZYInvoiceExpressBean bean) {
                        view.hideLoading();
                        // ErrCode "100" is checked before ErrMsg, so a reply with ErrCode "100"
                        // and ErrMsg "x" goes to onErrorCode("x"), not showMessage.
                        if (bean.getErrCode() != null && bean.getErrCode().equals("100")) {
                            view.onErrorCode(bean.getErrMsg());
                        } else {
                            if (bean.getErrMsg() != null && !TextUtils.isEmpty(bean.getErrMsg())) {
                                view.showMessage(bean.getErrMsg());
                            } else {
                                // A reply with no ErrMsg and empty ResultData reaches no view
                                // method; only the loading indicator was hidden.
                                if (!TextUtils.isEmpty(bean.getResultData())) {
                                    view.showExpress(bean);
                                }
                            }
                        }
                    }
                }));
    }

}
