/*
 * Drives the electronic-invoice flow for an InvoiceView over two clients. Signed requests through
 * the API client submit and update an invoice record, and single-part "order" uploads through the
 * invoice client list orders and sync issuance. The showOrders, onInvoiceSubmitted and
 * onInvoiceIssued paths leave the loading indicator visible, and loadInvoiceSuccess never shows it
 * itself; every other outcome hides it. onInvoiceUpdated(null) marks a failed or empty reply
 * everywhere except updateInvoice, where null means the reply carried no ErrMsg.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYInvoiceElecBean;
import com.gartalor.lite.been.ZYInvoiceElecResultBean;
import com.gartalor.lite.been.ZYInvoiceElecSuccessBean;
import com.gartalor.lite.been.ZYInvoiceElecSuccessResultBean;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.InvoiceElecContract.InvoicePresenterContract;
import com.gartalor.lite.contract.InvoiceElecContract.InvoiceView;
import com.gartalor.lite.net.JsonUtils;
import com.gartalor.lite.net.MultipartBuilder;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import java.util.Map;

import okhttp3.RequestBody;

public class InvoicePresenter5 implements InvoicePresenterContract {

    /**
     * The view must also implement LifecycleOwner, because every request casts it to bind the
     * subscription's lifetime.
     */
    private InvoiceView view;

    public InvoicePresenter5(InvoiceView view) {
        this.view = view;
    }

    @Override
    public void loadInvoiceList(String order) {
        view.showLoading();
        // 如果出错就返回其error，如果不错就返回列表list
        Map<String, RequestBody> params = MultipartBuilder.create()
                .add("order", JsonUtils.toJson(order)).build();
        // This uses getInvoiceRetrofit rather than getApiRetrofit, so the call goes to the
        // separate invoice client.
        RetrofitClient.getInvoiceRetrofit().create(ApiService.class).uploadElectricKpQuery(params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<ZYInvoiceElecResultBean>(new ResultCallback<ZYInvoiceElecResultBean>() {
                    @Override
                    public void onFailure(String message) {
                        view.hideLoading();
                        view.showMessage(message);
                    }

                    @Override
                    public void onSuccess(ZYInvoiceElecResultBean resultBean) {
                        // The error branch needs both Result equal to "error" and a non-empty
                        // ErrorMsg. Result "error" with an empty ErrorMsg falls through to the
                        // list check instead. In either failing case, the view gets only
                        // onInvoiceUpdated(null) and never the message text.
                        if (!TextUtils.isEmpty(resultBean.getResult())
                                && TextUtils.equals(resultBean.getResult(), "error")
                                && !TextUtils.isEmpty(resultBean.getErrorMsg())) {
                            view.hideLoading();
                            view.onInvoiceUpdated(null);
                        } else {
                            if (resultBean.getList() != null) {
                                // Loading stays visible on this path, so hiding it is left to the
                                // view.
                                view.showOrders(resultBean.getList());
                            } else {
                                view.hideLoading();
                                view.onInvoiceUpdated(null);
                            }
                        }
                    }
                }));
    }

    @Override
    public void submitInvoice(int invoiceObj, String orderId, String invoicePrice, String invoiceTitle,
                              String naiShuiRenShiBieHao, String email, String mobile,
                              String commentAddress, String kaiHuHang, String kaiHuHangZhangHao) {
        view.showLoading();
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putInt("InvoiceObject", invoiceObj);
        params.putString("InvoicePrice", invoicePrice);
        params.putString("OrderId", orderId);

        params.putString("NaiShuiRenShiBieHao", naiShuiRenShiBieHao);
        params.putString("Email", email);
        params.putString("Mobile", mobile);
        params.putString("KaiHuHangZhangHao", kaiHuHangZhangHao);
        params.putString("FaPiaoTaiTou", invoiceTitle);

        params.putString("CommentAddress", commentAddress);

        params.putString("KaiHuHang", kaiHuHang);
        String beizhu = ""; params.putString("BeiZhu", beizhu);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);

        // The sign is the only request data besides the method name, the "json" format and the
        // version argument 1.
        String sign = params.buildRequest(params);
        RetrofitClient.getApiRetrofit().create(ApiService.class)
                .fetchInvoiceElec("Android.WangXiaoV2.GetInsertInvoice", "json", 1, sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<ZYInvoiceElecBean>(new ResultCallback<ZYInvoiceElecBean>() {
                    @Override
                    public void onFailure(String message) {
                        view.hideLoading();
                        view.showMessage(message);
                    }

                    @Override
                    public void onSuccess(ZYInvoiceElecBean resultModel) {
                        // A null reply or a null ResultData counts as a failure: loading hides and
                        // onInvoiceUpdated(null) fires before any ErrCode is read.
                        if (resultModel != null && resultModel.getResultData() != null) {
                            // The checks run in this order: ErrCode "100", then a non-empty
                            // ErrMsg, then success. With ErrCode "100" and ErrMsg "x", only
                            // onErrorCode("x") runs.
                            if (resultModel.getErrCode() != null && resultModel.getErrCode().equals("100")) {
                                view.hideLoading();
                                view.onErrorCode(resultModel.getErrMsg());
                            } else {
                                if (resultModel.getErrMsg() != null && !TextUtils.isEmpty(resultModel.getErrMsg())) {
                                    view.hideLoading();
                                    view.showMessage(resultModel.getErrMsg());
                                    // The view gets both the message and the null signal.
                                    view.onInvoiceUpdated(null);
                                } else {
                                    if (resultModel.getResultData() != null) {
                                        // Loading stays visible on success, so hiding it is left
                                        // to the view or to a later call.
                                        view.onInvoiceSubmitted(resultModel);
                                    }
                                }
                            }
                        } else {
                            view.hideLoading();
                            view.onInvoiceUpdated(null);
                        }
                    }
                }));
    }

    @Override
    public void loadInvoiceSuccess(String orderId) {
        RequestParams params = new RequestParams();
        // This sends the same single-part order upload as loadInvoiceList, but to
        // uploadElecKpOrderSync. No loading indicator is shown here.
        Map<String, RequestBody> elecResultBeanMap = MultipartBuilder.create()
                .add("order", JsonUtils.toJson(orderId)).build();
        RetrofitClient.getInvoiceRetrofit().create(ApiService.class).uploadElecKpOrderSync(elecResultBeanMap)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<ZYInvoiceElecSuccessBean>(new ResultCallback<ZYInvoiceElecSuccessBean>() {
                    @Override
                    public void onFailure(String message) {
                        view.hideLoading();
                        view.showMessage(message);
                    }

                    @Override
                    public void onSuccess(ZYInvoiceElecSuccessBean successbean) {
                        // A null or empty Fpqqlsh (TextUtils.isEmpty treats both the same) counts
                        // as not issued, so loading hides and onInvoiceUpdated(null) fires.
                        if (TextUtils.isEmpty(successbean.getFpqqlsh())) {
                            view.hideLoading();
                            view.onInvoiceUpdated(null);
                        } else {
                            // When a Fpqqlsh is present, any message is shown first and
                            // onInvoiceIssued still runs; loading is not hidden on this path.
                            if (!TextUtils.isEmpty(successbean.getMessage())) {
                                view.showMessage(successbean.getMessage());
                            }
                            view.onInvoiceIssued(successbean);
                        }
                    }
                }));
    }

    @Override
    public void updateInvoice(String orderId, String InvoiceState, String fpqqlsh, String phone, String taxNumber,
                              String kprq, String akprq, String bz, String c_fpdm, String c_fphm) {
        view.showLoading();
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        // Arguments are matched to keys by position, not by name. orderId is sent as TableId,
        // phone as InvoiceID, taxNumber as InvoiceDate, kprq as PingZhengUrl and akprq as
        // FaPiaoImagesUrl, so callers must pass values in this order.
        params.putString("TableId", orderId);
        params.putString("InvoiceStatus", InvoiceState);
        params.putString("BeiZhu", bz); //备注
        params.putString("InvoiceFpqqlsh", fpqqlsh);
        params.putString("InvoiceID", phone);
        params.putString("InvoiceDate", taxNumber);
        params.putString("PingZhengUrl", kprq);
        params.putString("FaPiaoImagesUrl", akprq);
        params.putString("c_fpdm", c_fpdm);
        params.putString("c_fphm", c_fphm);

        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);

        String sign = params.buildRequest(params);
        RetrofitClient.getApiRetrofit().create(ApiService.class)
                .fetchInvoiceElecSuccessResult("Android.WangXiaoV2.GetUpdateInvoice", "json", 1, sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<ZYInvoiceElecSuccessResultBean>(new ResultCallback<ZYInvoiceElecSuccessResultBean>() {
                    @Override
                    public void onFailure(String message) {
                        view.hideLoading();
                        view.showMessage(message);
                    }

                    @Override
                    public void onSuccess(ZYInvoiceElecSuccessResultBean resultModel) {
                        // Loading hides before any branch runs, so every reply ends the indicator.
                        view.hideLoading();
                        if (resultModel.getErrCode() != null && resultModel.getErrCode().equals("100")) {
                            view.onErrorCode(resultModel.getErrMsg());
                        } else {
                            // The mapping is inverted from the other methods here: a non-empty
                            // ErrMsg passes the reply itself to onInvoiceUpdated, while a reply
                            // with no ErrMsg passes null.
                            if (resultModel.getErrMsg() != null && !TextUtils.isEmpty(resultModel.getErrMsg())) {
                                view.onInvoiceUpdated(resultModel);
                            } else {
                                view.onInvoiceUpdated(null);
                            }
                        }
                    }
                }));
    }
}
