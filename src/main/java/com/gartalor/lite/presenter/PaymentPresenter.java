/*
 * Sends three signed order payment requests and routes each answer to one PaymentView. Each method
 * shows loading, builds parameters from the stored user key and group id, and turns them into a
 * sign string. It sends that on a new thread with a server method name, a fixed "1" and the
 * current time, and the callbacks run on the main thread. Every success response is checked the
 * same way: a null body shows a fixed message. A Result of "false" goes to onErrCode100 for error
 * code "100" and to showMessage otherwise, and anything else reaches the data callback. The order
 * id given at construction is used by loadAppPay and loadAliPayInfo.
 */
package com.gartalor.lite.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.OrderNewPayBeen;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.been.ZYOrderAliPayHuaBeiStageBeen;
import com.gartalor.lite.been.ZYOrderPayAliInfo;
import com.gartalor.lite.contract.PaymentContract;
import com.gartalor.lite.contract.PaymentContracts;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import java.util.List;

import com.uber.autodispose.AutoDispose;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class PaymentPresenter implements PaymentContracts.PaymentContract{

    /**
     * Typed as PaymentContract.PaymentView, while the class implements
     * PaymentContracts.PaymentContract. Every call casts it to LifecycleOwner, so the view must be
     * one.
     */
    PaymentContract.PaymentView view;
    /**
     * Fixed for the presenter's life and sent as OrderId by loadAppPay and loadAliPayInfo.
     */
    private String orderId;

    public PaymentPresenter(PaymentContract.PaymentView view , String orderId){
        this.view = view;
        this.orderId = orderId;
    }

    @Override
    public void loadAppPay(String paymentTradeRecordId , String aggregatePay) {

        view.showLoading();

        RequestParams params = new RequestParams();

        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putInt("AppId",79);
        params.putString("OrderId", orderId);
        // paymentTradeRecordId and aggregatePay are sent exactly as given; they are neither
        // checked nor stored.
        params.putString("paymentTradeRecordId",paymentTradeRecordId);
        params.putString("aggregatePay",aggregatePay);

        // The timestamp is not put into params. It is passed to the API call as its own argument,
        // so it is not part of what toParamString receives.
        String sign = params.toParamString(params);

        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchOrderNewPay("Order.OrderInfo.GetAppPay", "1" , String.valueOf(System.currentTimeMillis()) , sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYBaseHttpObjectBean<OrderNewPayBeen>>() {

                    @Override
                    public void onFailure(String msg) {

                        view.hideLoading();
                        view.showMessage(msg);

                    }

                    @Override
                    public void onSuccess(ZYBaseHttpObjectBean<OrderNewPayBeen> data) {

                        view.hideLoading();

                        if(data != null)
                        {

                            // Only the exact string "false" in Result marks an error. Any other
                            // value, including null, counts as success and goes to startPay.
                            if("false".equals(data.getResult()))
                            {



                                // For example, Result "false" with errCode "100" and errMsg "x"
                                // calls onErrCode100("x"), while Result "false" with errCode "200"
                                // shows "x".
                                if("100".equals(data.getErrCode()))
                                {
                                    view.onErrCode100(data.getErrMsg());
                                }
                                else {
                                    view.showMessage(data.getErrMsg());
                                }


                            }
                            else {
                                view.startPay(data.getResultData());
                            }

                        }
                        else {
                            // A null body has no server message to show, so a fixed text is shown
                            // instead.
                            view.showMessage("暂无数据");
                        }


                    }

                }));

    }

    @Override
    public void loadHuaBeiStages(String payOrderId ,String DaiJinQuan , String coupon_id) {

        view.showLoading();

        RequestParams params = new RequestParams();

        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putInt("AppId",79);
        // Unlike the other two methods, this one takes the order id from its argument, not from
        // the orderId field.
        params.putString("OrderId", payOrderId);
        // coupon_id must not be null, because equals is called on it just below.
        params.putString("YouHuiQuanId",coupon_id);
        // DaiJinQuan is only sent when no coupon ("0") is selected
        if(coupon_id.equals("0")){
            params.putString("DaiJinQuan", DaiJinQuan);
        }else {
            // For example, coupon_id "12" sends DaiJinQuan "0" whatever the caller passed, while
            // coupon_id "0" with DaiJinQuan "5" sends "5".
            params.putString("DaiJinQuan", "0");
        }

        String sign = params.toParamString(params);

        // The server method name differs, but the timestamp and sign are passed the same way as in
        // loadAppPay.
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchOrderAliPayHuaBeiStages("Common.AppPay.GetHuaBaiFenQiList", "1" , String.valueOf(System.currentTimeMillis()),sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYBaseHttpObjectBean<List<ZYOrderAliPayHuaBeiStageBeen>>>() {

                    @Override
                    public void onFailure(String msg) {


                        view.hideLoading();
                        view.showMessage(msg);

                    }

                    @Override
                    public void onSuccess(ZYBaseHttpObjectBean<List<ZYOrderAliPayHuaBeiStageBeen>> data) {

                        view.hideLoading();

                        if(data != null)
                        {

                            // The checks run in the same order as in loadAppPay, with
                            // onHuaBeiStagesLoaded as the data callback.
                            if("false".equals(data.getResult()))
                            {



                                if("100".equals(data.getErrCode()))
                                {
                                    view.onErrCode100(data.getErrMsg());
                                }
                                else {
                                    view.showMessage(data.getErrMsg());
                                }


                            }
                            else {
                                // The list goes to the view as returned, and an empty list is
                                // passed on like any other.
                                view.onHuaBeiStagesLoaded(data.getResultData());
                            }

                        }
                        else {
                            view.showMessage("暂无数据");
                        }



                    }

                }));

    }

    @Override
    public void loadAliPayInfo(String DaiJinQuan , String coupon_id , String TypeId, String FenQi) {

        view.showLoading();

        RequestParams params = new RequestParams();

        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putInt("AppId",79);
        params.putString("OrderId", orderId);
        // Only this call sends TypeId and FenQi, and both go out as given.
        params.putString("TypeId", TypeId);
        params.putString("FenQi", FenQi);
        // The coupon rule matches loadHuaBeiStages, so both calls send the same YouHuiQuanId and
        // DaiJinQuan for the same inputs.
        params.putString("YouHuiQuanId",coupon_id);
        // DaiJinQuan is only sent when no coupon ("0") is selected
        if(coupon_id.equals("0")){
            params.putString("DaiJinQuan", DaiJinQuan);
        }else {
            params.putString("DaiJinQuan", "0");
        }
        String sign = params.toParamString(params);

        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchOrderPayAliInfo("Common.AppPay.GetAliPayKeyString", "1" , String.valueOf(System.currentTimeMillis()),sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYOrderPayAliInfo>() {

                    @Override
                    public void onFailure(String msg) {


                        view.hideLoading();
                        view.showMessage(msg);

                    }

                    @Override
                    public void onSuccess(ZYOrderPayAliInfo data) {


                        view.hideLoading();

                        if(data != null)
                        {

                            // Result is read on the whole ZYOrderPayAliInfo, and on success the
                            // whole object, not a nested result, goes to onAliPayInfo.
                            if("false".equals(data.getResult()))
                            {

                                if("100".equals(data.getErrCode()))
                                {
                                    view.onErrCode100(data.getErrMsg());
                                }
                                else {
                                    view.showMessage(data.getErrMsg());
                                }

                            }
                            else {
                                view.onAliPayInfo(data);
                            }

                        }
                        else {
                            view.showMessage("暂无数据");
                        }




                    }

                }));

    }
}
