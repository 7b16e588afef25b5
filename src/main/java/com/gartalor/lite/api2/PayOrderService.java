/*
 * Requests payment data for an order: the HuaBei stage list, the app payment order and the AliPay
 * key string. Each method fills a RequestParams with the user fields, AppId and order fields and
 * encodes it into one sign string. It passes that string to ApiService with the method name and a
 * fresh timestamp; the timestamp travels as its own argument, not inside the signed map. Results
 * reach the callback through ResponseObserver.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.OrderNewPayBeen;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.been.ZYOrderAliPayHuaBeiStageBeen;
import com.gartalor.lite.been.ZYOrderPayAliInfo;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.OrderPayContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import java.util.List;

public class PayOrderService implements OrderPayContract.OrderPayApi {

    @Override
    public void getHuaBeiStages(String orderId, String daijinquan, String eligibleCoupon, ResultCallback<ZYBaseHttpObjectBean<List<ZYOrderAliPayHuaBeiStageBeen>>> NetworkObserver) {
        RequestParams map = new RequestParams();
        map.putString("UserAuthKey", AppSettings.getUserAuthKey());
        map.putString("UserGroupId", AppSettings.getUserGroupId());
        map.putInt("AppId", 79);
        map.putString("OrderId", orderId);
        map.putString("YouHuiQuanId", eligibleCoupon);
        // A coupon id of "0" sends the given daijinquan; any other coupon id forces DaiJinQuan to
        // "0", so the two never both apply. Example: coupon "0" with daijinquan "15" sends
        // DaiJinQuan "15", while coupon "8" sends "0". eligibleCoupon must be non-null, since
        // equals is called on it.
        if (eligibleCoupon.equals("0")) {
            map.putString("DaiJinQuan", daijinquan);
        } else {
            map.putString("DaiJinQuan", "0");
        }
        String sign = map.encode(map);
        String method = "Common.AppPay.GetHuaBaiFenQiList";
        RetrofitClient.getRetrofit().create(ApiService.class).fetchOrderAliPayHuaBeiStages(method, "1", String.valueOf(System.currentTimeMillis()), sign)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
            .subscribe(new ResponseObserver(NetworkObserver));
    }

    @Override
    public void getAppPayOrder(String orderId, String paymentTradeRecordId, String aggregatePay, ResultCallback<ZYBaseHttpObjectBean<OrderNewPayBeen>> NetworkObserver) {
        RequestParams map = new RequestParams();
        map.putString("UserAuthKey", AppSettings.getUserAuthKey());
        map.putString("UserGroupId", AppSettings.getUserGroupId());
        map.putInt("AppId", 79);
        map.putString("OrderId", orderId);
        // These two keys are lower camel case, unlike the others, and are sent exactly as spelled.
        map.putString("paymentTradeRecordId", paymentTradeRecordId);
        map.putString("aggregatePay", aggregatePay);
        // encode runs after the last put, since only its result is sent.
        String sign = map.encode(map);
        String method = "Order.OrderInfo.GetAppPay";
        RetrofitClient.getRetrofit().create(ApiService.class).fetchOrderNewPay(method, "1", String.valueOf(System.currentTimeMillis()), sign)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
            .subscribe(new ResponseObserver(NetworkObserver));
    }

    @Override
    public void getAliPayInfo(String orderId, String daijinquan, String eligibleCoupon, String paymentMethod, String hbfq, ResultCallback<ZYOrderPayAliInfo> NetworkObserver) {
        RequestParams map = new RequestParams();
        map.putString("UserAuthKey", AppSettings.getUserAuthKey());
        map.putString("UserGroupId", AppSettings.getUserGroupId());
        map.putInt("AppId", 79);
        map.putString("OrderId", orderId);
        // paymentMethod goes out as TypeId and hbfq as FenQi, both unchanged.
        map.putString("TypeId", paymentMethod);
        map.putString("FenQi", hbfq);
        map.putString("YouHuiQuanId", eligibleCoupon);
        // Same rule as getHuaBeiStages: DaiJinQuan carries daijinquan only when the coupon id is
        // "0".
        if (eligibleCoupon.equals("0")) {
            map.putString("DaiJinQuan", daijinquan);
        } else {
            map.putString("DaiJinQuan", "0");
        }
        String sign = map.encode(map);
        String method = "Common.AppPay.GetAliPayKeyString";
        RetrofitClient.getRetrofit().create(ApiService.class).fetchOrderPayAliInfo(method, "1", String.valueOf(System.currentTimeMillis()), sign)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
            .subscribe(new ResponseObserver(NetworkObserver));
    }
}
