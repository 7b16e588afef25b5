/*
 * Handles invoice submission and the invoice list for an InvoiceView by passing both requests to
 * an InvoiceApi model, which the constructor creates. Each method shows loading first and hands
 * the model a ResultCallback. Both methods route the response by errCode and errMsg in the same
 * way. Loading is hidden after the routing on success, and after the error on failure.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import com.gartalor.lite.api2.InvoiceApi;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYKaifapiaoBean;
import com.gartalor.lite.been.ZYKaifapiaoListBean;
import com.gartalor.lite.contract.invoice.InvoicePresenterContract;
import com.gartalor.lite.contract.invoice.InvoiceView;

public class InvoicePresenter implements InvoicePresenterContract {
    private InvoiceView view;
    /**
     * Created once per presenter and reused for both requests.
     */
    private InvoiceApi invoiceModel;

    public InvoicePresenter(InvoiceView view) {
        this.view = view;
        invoiceModel = new InvoiceApi();
    }

    @Override
    public void submitInvoice(int taxesType, String taxesTitle, String taxesDuty,
                              int kaiHuType, String dangWeiDiZhi, String dangWeiBangGongDianHua, String dangWeiHuHao) {
        view.showLoading();
        invoiceModel.submitInvoice(taxesType, taxesTitle, taxesDuty, kaiHuType,
                dangWeiDiZhi, dangWeiBangGongDianHua, dangWeiHuHao, new ResultCallback<ZYKaifapiaoBean>() {
                    @Override
                    public void onSuccess(ZYKaifapiaoBean invoiceBeen) {
                        // invoiceBeen must be non-null, because its getters are called directly.
                        // The comparisons below call equalsIgnoreCase on the literal, so a null
                        // errCode does not throw.
                        String errCode = invoiceBeen.getErrCode();
                        String errMsg = invoiceBeen.getErrMsg();
                        // errCode "100", in any case, shows errMsg as a message. Otherwise, an
                        // empty or null errMsg, or errCode "0", shows the result, and any other
                        // case shows errMsg as an error. For example, code "5" with errMsg ""
                        // shows the result, while code "5" with errMsg "bad" shows the error
                        // "bad".
                        if ("100".equalsIgnoreCase(errCode)) {
                            view.showMessage(errMsg);
                        } else {
                            if (TextUtils.isEmpty(errMsg) || ("0".equalsIgnoreCase(errCode))) {
                                view.showInvoiceResult(invoiceBeen);
                            } else {
                                view.showError(errMsg);
                            }
                        }
                        view.hideLoading();
                    }

                    @Override
                    public void onFailure(String message) {
                        view.showError(message);
                        view.hideLoading();
                    }
                });
    }

    @Override
    public void loadInvoiceList() {
        view.showLoading();
        invoiceModel.getInvoiceList(new ResultCallback<ZYKaifapiaoListBean>() {
            @Override
            public void onSuccess(ZYKaifapiaoListBean data) {
                // data must be non-null, because its getters are called directly.
                String errCode = data.getErrCode();
                String errMsg = data.getErrMsg();
                // Routes the response the same way as submitInvoice, ending in showInvoiceList.
                if ("100".equalsIgnoreCase(errCode)) {
                    view.showMessage(errMsg);
                } else {
                    if (TextUtils.isEmpty(errMsg) || ("0".equalsIgnoreCase(errCode))) {
                        view.showInvoiceList(data);
                    } else {
                        view.showError(errMsg);
                    }
                }
                view.hideLoading();
            }

            @Override
            public void onFailure(String message) {
                view.showError(message);
                view.hideLoading();
            }
        });
    }
}
