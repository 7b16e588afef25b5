/*
 * Looks up tax-number information and submits invoice requests for the current user. Both methods
 * build a RequestParams from AppSettings identity values, the caller's fields, a timestamp and the
 * fixed AppId, sign it with buildRequest, and call ApiService with a fixed method name. Requests
 * run on a new thread and results are observed on the main thread. AutoDispose binds them to the
 * view, which therefore must be a LifecycleOwner. Lookup results go to onShuiHaoInfo, while
 * submission drives showLoading and then either onInvoiceSubmitted or hideLoading plus
 * showMessage.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.InvoiceShuiHaoInfoBean;
import com.gartalor.lite.been.ZYInvoiceElecBean;
import com.gartalor.lite.contract.InvoiceContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class InvoicePresenter4 implements InvoiceContract.Presenter
{
    private InvoiceContract.View view;

    public InvoicePresenter4(InvoiceContract.View view)
    {
        this.view = view;
    }

    @Override
    public void fetchTaxInfo(String invoiceType, String taiTou, String shuiHao)
    {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putString("txt_Type", invoiceType);
        // Type "2" sends the title under txt_TaiTouAll and every other type under txt_TaiTou; for
        // example, type "1" with title "T" yields txt_TaiTou=T and no txt_TaiTouAll key.
        if(TextUtils.equals(invoiceType,"2"))
            params.putString("txt_TaiTouAll", taiTou);
        else
            params.putString("txt_TaiTou", taiTou);
        params.putString("txt_ShuiHao", shuiHao);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        String sign = params.buildRequest(params);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchInvoiceShuiHao("Android.WangXiaoV2.InvoiceShuiHaoXinXi", "json", 1, sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<InvoiceShuiHaoInfoBean>()
                {
                    @Override
                    public void onFailure(String message)
                    {

                    }

                    @Override
                    public void onSuccess(InvoiceShuiHaoInfoBean bean)
                    {
                        // Only a non-null bean reaches the view; a failure or a null result
                        // produces no view callback at all.
                        if(bean != null)
                        {
                            view.onShuiHaoInfo(bean);
                        }

                    }
                }));
    }

    @Override
    public void submitInvoice(int invoiceType, String orderListNo, String moreOrderListNo, String invoiceAmount, String tatiou, String taxNumber, String invoiceEmail, String invoicePhone, String address, String bankName, String bankCount)
    {
        // Loading is shown before the request. Only the failure callback below calls hideLoading;
        // the success path just hands the bean to onInvoiceSubmitted.
        view.showLoading();
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        // PackageSite, ExamID and PackageIndex here, and BeiZhu below, are fixed values, so these
        // keys are always part of the signed parameter set whatever the caller passes.
        params.putString("PackageSite", "");
        params.putString("ExamID", "");
        params.putString("PackageIndex", "");
        // The invoice type is sent as an int here, whereas fetchTaxInfo sends its type as a
        // string.
        params.putInt("faPiaoLeiXing", invoiceType);
        params.putString("faPiaoCash", invoiceAmount);
        params.putString("OldOrderList", orderListNo);
        params.putString("NewOrderList", moreOrderListNo);
        params.putString("faPiaoShuiHao", taxNumber);
        params.putString("faPiaoEmail", invoiceEmail);
        params.putString("commPhone", invoicePhone);
        params.putString("Mobile", AppSettings.getMobile());
        params.putString("commAddress", address);
        params.putString("BeiZhu", "");
        params.putString("kaiHuHangName", bankName);
        params.putString("kaiHuHangNumber", bankCount);
        params.putString("faPiaoTaiTou", tatiou);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        String sign = params.buildRequest(params);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchInvoiceElec("Common.InvoiceSingle.FaPiaoInsertNew3", "json", 1, sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYInvoiceElecBean>()
                {
                    @Override
                    public void onFailure(String message)
                    {
                        view.hideLoading();
                        view.showMessage(message);
                    }

                    @Override
                    public void onSuccess(ZYInvoiceElecBean bean)
                    {
                        view.onInvoiceSubmitted(bean);
                    }
                }));
    }
}
