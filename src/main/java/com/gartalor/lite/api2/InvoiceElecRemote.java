/*
 * Handles electronic invoices with requests of two kinds. fetchInvoiceByOrder and
 * fetchElecInvoiceSuccess send only a JSON-encoded order number as a multipart "order" part, using
 * the order Retrofit client. createElecInvoice and updateElecInvoice instead put the AppSettings
 * session values and the invoice fields into RequestParams and serialize them into a token. That
 * token is posted to the main client with an operation name, format "json" and version 1. Every
 * call subscribes on the io scheduler and reports to its callback on the main thread through
 * ResponseObserver, and the class holds no fields.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYInvoiceElecBean;
import com.gartalor.lite.been.ZYInvoiceElecResultBean;
import com.gartalor.lite.been.ZYInvoiceElecSuccessBean;
import com.gartalor.lite.been.ZYInvoiceElecSuccessResultBean;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.InvoiceElecContract;
import com.gartalor.lite.net.JsonUtils;
import com.gartalor.lite.net.MultipartBuilder;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;

public class InvoiceElecRemote implements InvoiceElecContract.InvoiceElecModel {
  @Override
  public void fetchInvoiceByOrder(String orderNumber, ResultCallback<ZYInvoiceElecResultBean> callback) {
    // No session keys are added here; the request carries only the order number, which JsonUtils
    // encodes before it is wrapped as a multipart body.
    Map<String, RequestBody> params = MultipartBuilder.create()
        .add("order", JsonUtils.encode(orderNumber))
        .build();

    // Uses the order Retrofit client, not the main client that the create and update calls use.
    RetrofitClient.getOrderRetrofit().create(ApiService.class).fetchInvoiceElecResult(params)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new ResponseObserver<>(callback));
  }

  @Override
  public void createElecInvoice(int invoiceType, String orderId, String amount, String invoiceTitle,
                                String mTaxNum, String mEmail, String mMobile, String mAddress, String kaiHuHang,
                                String kaiHuHangZhangHao,
                                ResultCallback<ZYInvoiceElecBean> callback) {
    RequestParams params = new RequestParams();
    params.putString("UserAuthKey", AppSettings.getUserAuthKey());
    params.putString("UserGroupId", AppSettings.getUserGroupId());
    // invoiceType is sent as an int under InvoiceObject; the string values are sent as given, with
    // no null or empty checks here.
    params.putInt("InvoiceObject", invoiceType);
    params.putString("InvoicePrice", amount);
    params.putString("OrderId", orderId);//被索要订单ID
    params.putString("NaiShuiRenShiBieHao", mTaxNum);//纳税人识别号
    params.putString("Email", mEmail);// 邮箱
    params.putString("Mobile", mMobile);// 手机
    params.putString("KaiHuHangZhangHao", kaiHuHangZhangHao);//  开户行账号
    params.putString("FaPiaoTaiTou", invoiceTitle);// 发票抬头
    params.putString("CommentAddress", mAddress);// 地址
    params.putString("KaiHuHang", kaiHuHang);// 开户行
    // This method always sends BeiZhu as an empty string.
    params.putString("BeiZhu", "");// 备注
    // TimeStamp is the current time in milliseconds since the epoch, taken when the request is
    // built.
    params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
    params.putInt("AppId", 79);

    String token = params.serialize(params);
    // Returns a ZYInvoiceElecBean; InvoiceShuiHaoRemote.createInvoice uses the same
    // fetchInvoiceElec call with a different operation name and field set.
    RetrofitClient.getMainRetrofit().create(ApiService.class).fetchInvoiceElec("Android.WangXiaoV2.GetInsertInvoice",
        "json", 1, token)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new ResponseObserver<>(callback));
  }

  @Override
  public void fetchElecInvoiceSuccess(String orderNumber, ResultCallback<ZYInvoiceElecSuccessBean> callback) {
    // Same request shape as fetchInvoiceByOrder, but it goes to fetchInvoiceSuccess's endpoint and
    // is typed as ZYInvoiceElecSuccessBean.
    Map<String, RequestBody> params = MultipartBuilder.create()
        .add("order", JsonUtils.encode(orderNumber))
        .build();

    RetrofitClient.getOrderRetrofit().create(ApiService.class).fetchInvoiceElecSuccess(params)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new ResponseObserver<>(callback));
  }

  @Override
  public void updateElecInvoice(String chuangKuPrimaryKey, String requestSerial, String fpqqlsh,
                                String invoiceId, String date, String faPiaoUrl, String imgUrl,
                                String beiZhu, String fpdm, String fphm,
                                ResultCallback<ZYInvoiceElecSuccessResultBean> callback) {

    RequestParams params = new RequestParams();
    params.putString("UserAuthKey", AppSettings.getUserAuthKey());
    params.putString("UserGroupId", AppSettings.getUserGroupId());

    // Argument names differ from the keys they are sent under: chuangKuPrimaryKey goes as TableId,
    // requestSerial as InvoiceStatus, faPiaoUrl as PingZhengUrl and imgUrl as FaPiaoImagesUrl.
    // Match server fields by key, not by argument name.
    params.putString("TableId", chuangKuPrimaryKey);
    params.putString("InvoiceStatus", requestSerial);
    params.putString("BeiZhu", beiZhu);//备注
    params.putString("InvoiceFpqqlsh", fpqqlsh);//发票请求流水号
    params.putString("InvoiceID", invoiceId);
    params.putString("InvoiceDate", date);
    params.putString("PingZhengUrl", faPiaoUrl);
    params.putString("FaPiaoImagesUrl", imgUrl);
    // fpdm and fphm are sent under their c_-prefixed keys exactly as passed.
    params.putString("c_fpdm", fpdm);
    params.putString("c_fphm", fphm);
    params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
    params.putInt("AppId", 79);

    String token = params.serialize(params);
    RetrofitClient.getMainRetrofit().create(ApiService.class).fetchInvoiceElecSuccessResult("Android.WangXiaoV2.GetUpdateInvoice", "json", 1, token)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new ResponseObserver<>(callback));
  }
}
