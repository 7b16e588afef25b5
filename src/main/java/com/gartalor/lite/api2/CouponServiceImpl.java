/*
 * Two coupon lookups built the same way. Each copies the stored user keys into a RequestParams,
 * adds its own argument (an order id or a coupon code) along with a current timestamp and the app
 * id, signs the whole set into req, and sends it with version "1". The request is subscribed on a
 * new thread, and its typed result reaches the caller's callback on the main thread.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.YouHuiQuanBean;
import com.gartalor.lite.been.ZYOrderDaiJinQuan;
import com.gartalor.lite.contract.CouponContract2;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class CouponServiceImpl implements CouponContract2.CouponService {
    /**
     * Loads the coupon records tied to order oid. The id becomes part of the signed set, so it
     * must be put before sign runs below.
     */
    @Override
    public void getCouponOrders(String oid, ResultCallback<ZYOrderDaiJinQuan> resultCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.put("UserTableId", AppSettings.getUserTableId());
        requestParams.put("UserGroupId", AppSettings.getUserGroupId());
        requestParams.put("oid", oid);
        requestParams.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        requestParams.put("AppId", 79);

        // Signing comes last so that the timestamp and every field above are included in req.
        String req = requestParams.sign(requestParams);

        RetrofitClient.getInstance()
                .create(ApiService.class)
                .fetchOrderDaiJinQuan("Android.Users.GetOrderQuanUseOrRecord", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<>(resultCallback));
    }

    /**
     * Looks up the price of one coupon by its code. The code is signed together with the user keys
     * and timestamp, and the YouHuiQuanBean result arrives on the main thread.
     */
    @Override
    public void getCouponPrice(String youHuiQuanCode, ResultCallback<YouHuiQuanBean> resultCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.put("UserTableId", AppSettings.getUserTableId());
        requestParams.put("UserGroupId", AppSettings.getUserGroupId());
        requestParams.put("YouHuiQuanCode", youHuiQuanCode);
        requestParams.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        requestParams.put("AppId", 79);
        String req = requestParams.sign(requestParams);
        RetrofitClient.getInstance()
                .create(ApiService.class)
                .fetchYouHuiQuan("Common.Users.GetYouHuiQuanPrice", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<>(resultCallback));
    }
}
