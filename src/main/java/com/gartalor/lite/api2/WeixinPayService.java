/*
 * Asks for the WeiXin payment data of an order. The user fields, AppId, order id, eligibleCoupon
 * and daijinquan are encoded into one sign string. That string is sent with the method name and a
 * separate fresh timestamp through fetchOrderPayWxInfo, and the reply reaches the callback via
 * ResponseObserver.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYOrderPayWxInfo;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.WeixinPayContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class WeixinPayService implements WeixinPayContract.WeixinPayApi {

    @Override
    public void getWeixinPayInfo(String orderId, String daijinquan, String eligibleCoupon, ResultCallback<ZYOrderPayWxInfo> NetworkObserver) {
        RequestParams map = new RequestParams();
        map.putString("UserAuthKey", AppSettings.getUserAuthKey());
        map.putString("UserGroupId", AppSettings.getUserGroupId());
        map.putInt("AppId", 79);
        map.putString("OrderId", orderId);
        map.putString("YouHuiQuanId", eligibleCoupon);
        // Unlike PayOrderService, this sends daijinquan as given whatever eligibleCoupon is, so
        // any choice between them is left to the caller.
        map.putString("DaiJinQuan", daijinquan);
        String sign = map.encode(map);
        String method = "Common.AppPay.GetWeiXinPay";
        RetrofitClient.getRetrofit().create(ApiService.class).fetchOrderPayWxInfo(method, "1", String.valueOf(System.currentTimeMillis()), sign)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
            .subscribe(new ResponseObserver(NetworkObserver));
    }
}
