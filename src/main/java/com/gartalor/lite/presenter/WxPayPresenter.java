/*
 * Requests WeChat Pay parameters for the order whose id is given at construction, adding the
 * daiJinQuan and youHuiQuanId values passed in each call. The auth key, group id, app id 79 and
 * these values are signed into one req string. The timestamp goes to fetchOrderPayWxInfo as its
 * own argument. The reply is checked on the main thread and either starts payment through
 * onWxPayInfo or ends in an error or an expired-login callback.
 */
package com.gartalor.lite.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYOrderPayWxInfo;
import com.gartalor.lite.contract.WxPayContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class WxPayPresenter implements WxPayContract.Presenter{

    WxPayContract.View view;
    /**
     * One presenter serves one order, since orderId is set only in the constructor.
     */
    private String orderId;

    public WxPayPresenter(WxPayContract.View view, String orderId){
        this.view = view;
        this.orderId = orderId;
    }

    @Override
    public void getWxPayInfo(String daiJinQuan, String youHuiQuanId) {
        view.showLoading();
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putInt("AppId", 79);
        params.putString("OrderId", orderId);
        params.putString("YouHuiQuanId", youHuiQuanId);
        params.putString("DaiJinQuan", daiJinQuan);
        // Unlike the other signed requests here, the signature covers no UserTableId or TimeStamp.
        String sign = params.buildReq(params);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchOrderPayWxInfo("Common.AppPay.GetWeiXinPay", "1", String.valueOf(System.currentTimeMillis()), sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYOrderPayWxInfo>() {

                    @Override
                    public void onFailure(String str) {
                        view.hideLoading();
                        view.showError(str);
                    }

                    @Override
                    public void onSuccess(ZYOrderPayWxInfo data) {
                        view.hideLoading();
                        if (data != null) {
                            // Only the exact string "false" counts as a failure; a null result or
                            // any other value goes to onWxPayInfo.
                            if("false".equals(data.getResult())){
                                String errCode = data.getErrCode();
                                // Within a failure, code "100" means an expired login and any
                                // other code shows errMsg.
                                if("100".equals(errCode)){
                                    view.onAuthExpired(data.getErrMsg());
                                } else{
                                    view.showError(data.getErrMsg());
                                }
                            } else {
                                view.onWxPayInfo(data);
                            }
                        } else {
                            // A null reply shows a fixed no-data message instead of calling
                            // onWxPayInfo.
                            view.showError("暂无数据");
                        }

                    }
                }));

    }

}
