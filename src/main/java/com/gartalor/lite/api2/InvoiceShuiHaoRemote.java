/*
 * Sends two invoice requests: a lookup by title and ShuiHao, and the creation of an invoice for a
 * set of orders. Both put the AppSettings session values and the form fields into RequestParams,
 * serialize them into one token, and post it with format "json" and version 1 to the main Retrofit
 * client. Results reach the callback on the main thread through ResponseObserver. The lookup
 * chooses the key for the title based on the type string, and the two calls share no state.
 */
package com.gartalor.lite.api2;

import android.text.TextUtils;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.InvoiceShuiHaoInfoBean;
import com.gartalor.lite.been.ZYInvoiceElecBean;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.InvoiceShuiHaoContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InvoiceShuiHaoRemote implements InvoiceShuiHaoContract.InvoiceShuiHaoModel {
  @Override
  public void fetchShuiHaoInfo(String invoiceType, String mInvoiceTitleStr,String mTaxpayerIdStr,
                               ResultCallback<InvoiceShuiHaoInfoBean> callback) {
    RequestParams params = new RequestParams();
    params.putString("UserAuthKey", AppSettings.getUserAuthKey());
    params.putString("UserGroupId", AppSettings.getUserGroupId());
    params.putString("txt_Type", invoiceType);
    // type "2" sends the title under a different key
    if (TextUtils.equals(invoiceType, "2")) {
      params.putString("txt_TaiTouAll", mInvoiceTitleStr);
    } else {
      params.putString("txt_TaiTou", mInvoiceTitleStr);
    }
    params.putString("txt_ShuiHao", mTaxpayerIdStr);
    params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
    params.putInt("AppId", 79);

    String token = params.serialize(params);
    // The operation name is split over two literals, which join at compile time into one string.
    RetrofitClient.getMainRetrofit().create(ApiService.class).fetchInvoiceShuiHao("Android.WangXiaoV2." +
        "InvoiceShuiHaoXinXi", "json", 1, token)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new ResponseObserver<>(callback));
  }

  @Override
  public void createInvoice(int invoiceObject, String orderBack, String newOrderList,
                            String amount, String invoiceTitle, String taxpayerId, String
                                  email, String customerPhone,
                            String address, String kaiHuHangName,
                            String kaiHuHangNumber, ResultCallback<ZYInvoiceElecBean> callback) {
    RequestParams params = new RequestParams();
    params.putString("UserAuthKey", AppSettings.getUserAuthKey());
    params.putString("UserGroupId", AppSettings.getUserGroupId());
    // PackageSite, ExamID and PackageIndex are always sent as empty strings from this method.
    params.putString("PackageSite", "");
    params.putString("ExamID", "");
    params.putString("PackageIndex", "");
    params.putInt("faPiaoLeiXing", invoiceObject);
    params.putString("faPiaoCash", amount);
    // orderBack is sent as OldOrderList and newOrderList as NewOrderList.
    params.putString("OldOrderList", orderBack);
    params.putString("NewOrderList", newOrderList);
    params.putString("faPiaoShuiHao", taxpayerId);
    params.putString("faPiaoEmail", email);
    // Two phone values are sent: customerPhone under commPhone, and the stored account mobile from
    // AppSettings under Mobile.
    params.putString("commPhone", customerPhone);
    params.putString("Mobile", AppSettings.getMobile());
    params.putString("commAddress", address);
    params.putString("BeiZhu", "");//备注，默认空
    params.putString("kaiHuHangName", kaiHuHangName);
    params.putString("kaiHuHangNumber", kaiHuHangNumber);
    params.putString("faPiaoTaiTou", invoiceTitle);
    params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
    params.putInt("AppId", 79);

    String token = params.serialize(params);
    // Shares fetchInvoiceElec and the ZYInvoiceElecBean result type with
    // InvoiceElecRemote.createElecInvoice, differing only in the operation name and the field set.
    RetrofitClient.getMainRetrofit().create(ApiService.class).fetchInvoiceElec("Common.InvoiceSingle.FaPiaoInsertNew3", "json", 1,
        token)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new ResponseObserver<>(callback));
  }
}
