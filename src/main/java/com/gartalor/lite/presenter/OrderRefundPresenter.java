/*
 * Reads, edits and confirms a refund for an order. Each of the three methods signs the user's auth
 * key and group id together with order fields, AppId 79 and a timestamp. All three call
 * requestOrderRefund, each with a different server method name. Each success passes the response
 * to the same onRefundMsgLoaded callback with a code that tells the view which action answered: 1
 * for getRefund, 2 for editRefund and 3 for sureRefund. UserTableId from the session is not sent
 * here; the order's own tableId is sent where the method needs one.
 */
package com.gartalor.lite.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.OrderRefundBeen;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.contract.OrderRefundContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class OrderRefundPresenter implements OrderRefundContract.OrderRefundPresenterContract {
    /**
     * Receives all three results and provides the lifecycle that disposes pending requests, so it
     * must be a LifecycleOwner.
     */
    private OrderRefundContract.OrderRefundView view;

    public OrderRefundPresenter(OrderRefundContract.OrderRefundView view) {
        this.view = view;
    }

    /**
     * Sends only orderId and tableId with the session fields, and shows no loading indicator of
     * its own before the request.
     */
    @Override
    public void sureRefund(String orderId, String tableId) {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.putString("UserGroupId", AppSettings.getUserGroupId());
        requestParams.putString("orderId",orderId);
        requestParams.putString("tableId",tableId);
        requestParams.putInt("AppId", 79);
        requestParams.putString("TimeStamp",String.valueOf(System.currentTimeMillis()));
        // Every field must be put before sign runs; the call carries only the method name, "1" and
        // the signature.
        String sign = requestParams.sign(requestParams);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .requestOrderRefund("Order.OrderInfo.SureRefundSingle", "1",sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner)view)))
                .subscribe(new ResponseObserver<>(
                        new ResultCallback<ZYBaseHttpObjectBean<OrderRefundBeen>>(){
                            @Override
                            public void onFailure(String message) {
                                view.showMessage(message);
                                view.hideLoading();
                            }

                            @Override
                            public void onSuccess(ZYBaseHttpObjectBean<OrderRefundBeen> zybaseHttpObject) {
                                view.hideLoading();
                                if (zybaseHttpObject != null) {
                                 // The 3 marks this response as a confirmation, so the view can
                                 // tell it apart from the responses of editRefund and getRefund,
                                 // which use the same callback and type.
                                 view.onRefundMsgLoaded(zybaseHttpObject,3);
                                }


                            }
                        }
                ));

    }

    /**
     * The bank fields are put exactly as given, with no check for null or empty values, so callers
     * must supply them complete.
     */
    @Override
    public void editRefund(String orderId, String bankBranch, String bankName, String bankProvince, String cnapsCode, String refundAccount, String tableId) {
        view.showLoading();
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.putString("UserGroupId", AppSettings.getUserGroupId());
        requestParams.putString("orderId",orderId);
        requestParams.putString("tableId",tableId);
        requestParams.putString("bankBranch",bankBranch);
        requestParams.putString("bankName",bankName);
        requestParams.putString("bankProvince",bankProvince);
        requestParams.putString("refundAccount",refundAccount);
        requestParams.putString("cnapsCode",cnapsCode);
        requestParams.putInt("AppId", 79);
        requestParams.putString("TimeStamp",String.valueOf(System.currentTimeMillis()));
        String sign = requestParams.sign(requestParams);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .requestOrderRefund("Order.OrderInfo.EditRefundSingle", "1",sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner)view)))
                .subscribe(new ResponseObserver<>(
                        new ResultCallback<ZYBaseHttpObjectBean<OrderRefundBeen>>(){
                            @Override
                            public void onFailure(String message) {
                                view.showMessage(message);
                                view.hideLoading();
                            }

                            @Override
                            public void onSuccess(ZYBaseHttpObjectBean<OrderRefundBeen> zybaseHttpObject) {
                                view.hideLoading();
                                if (zybaseHttpObject != null) {
                                    // The 2 marks this response as coming from an edit.
                                    view.onRefundMsgLoaded(zybaseHttpObject,2);
                                }


                            }
                        }
                ));

    }

    /**
     * Identifies the refund by orderId and subOrderId, where the other two methods use tableId.
     */
    @Override
    public void getRefund(String orderId, String subOrderId) {
        view.showLoading();
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.putString("UserGroupId", AppSettings.getUserGroupId());
        requestParams.putString("orderId",orderId);
        requestParams.putString("subOrderId",subOrderId);
        requestParams.putInt("AppId", 79);
        requestParams.putString("TimeStamp",String.valueOf(System.currentTimeMillis()));
        String sign = requestParams.sign(requestParams);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .requestOrderRefund("Order.OrderInfo.GetRefundSingle", "1",sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner)view)))
                .subscribe(new ResponseObserver<>(
                        new ResultCallback<ZYBaseHttpObjectBean<OrderRefundBeen>>(){
                            @Override
                            public void onFailure(String message) {
                                view.showMessage(message);
                                view.hideLoading();
                            }

                            @Override
                            public void onSuccess(ZYBaseHttpObjectBean<OrderRefundBeen> zybaseHttpObject) {
                                view.hideLoading();
                                if (zybaseHttpObject != null) {
                                    // The 1 marks this response as a lookup; the view decides what
                                    // to do with it from this code.
                                    view.onRefundMsgLoaded(zybaseHttpObject,1);
                                }


                            }
                        }
                ));

    }
}
