/*
 * Submits an invoice and fetches the invoice list, each as one signed request whose reply is
 * delivered on the main thread to a ResultCallback. Both calls pass "json", 1 and the current time
 * as separate arguments to the ApiService method, so the time is not part of the signed req. Only
 * the user values, AppId 79 and, for submission, the invoice fields are signed.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYKaifapiaoBean;
import com.gartalor.lite.been.ZYKaifapiaoListBean;
import com.gartalor.lite.contract.InvoiceContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class InvoiceApi implements InvoiceContract.Model {

    /**
     * No input is checked or skipped here; each invoice field is put as given.
     */
    @Override
    public void submitInvoice(int type, String order_no, String amount, int invoice_type, String title, String tax, String email,
                              ResultCallback<ZYKaifapiaoBean> callback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        // 抬头类型
        params.put("TaiTouTypeId", type);
        // 单号
        params.put("DingDanHao", order_no);
        // 金额
        params.put("JinE", amount);
        // 发票类型
        params.put("FaPiaoLeiXing", invoice_type);
        // 发票抬头
        params.put("FaPiaoTaiTou", title);
        // 发票税号
        params.put("FaPiaoShuiHao", tax);
        // 邮箱
        params.put("EmailPutong", email);
        params.put("AppId", 79);
        String req = params.sign(params);
        // System.currentTimeMillis() is read here, after signing, and passed as its own argument.
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchKaifapiao("Android.WangXiaoV2.GetInsertFaPiao", "json", 1, System.currentTimeMillis(), req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver(callback));
    }

    /**
     * Needs no input beyond the stored user values, and the reply is parsed as
     * ZYKaifapiaoListBean.
     */
    @Override
    public void getInvoiceList(ResultCallback<ZYKaifapiaoListBean> callback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("AppId", 79);
        String req = params.sign(params);
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchKaifapiaoList("Android.WangXiaoV2.GetFaPiaoList", "json", 1, System.currentTimeMillis(), req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver(callback));
    }

}
