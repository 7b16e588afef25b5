/*
 * Creates an order for one course package. The stored user keys, the chosen PackageId and the app
 * id are signed into req. req is then sent with the method name, the format "json", version 1 and
 * the current time, and the ZYCreateOrderBean reply reaches the callback on the main thread.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYCreateOrderBean;
import com.gartalor.lite.contract.CourseOrderContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class OrderServiceImpl implements CourseOrderContract.OrderService {
    @Override
    public void createOrder(int selectedPackageId, ResultCallback<ZYCreateOrderBean> resultCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.put("UserTableId", AppSettings.getUserTableId());
        requestParams.put("UserGroupId", AppSettings.getUserGroupId());
        requestParams.put("PackageId", selectedPackageId);
        requestParams.put("AppId", 79);
        String req = requestParams.sign(requestParams);

        // Here the timestamp is passed as a long argument to fetchCreateOrder instead of being put
        // into the params, so it is not among the values that sign received.
        RetrofitClient.getInstance()
                .create(ApiService.class)
                .fetchCreateOrder("Android.WangXiaoV2.CreateOrderInfo", "json", 1, System.currentTimeMillis(), req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<>(resultCallback));
    }
}
