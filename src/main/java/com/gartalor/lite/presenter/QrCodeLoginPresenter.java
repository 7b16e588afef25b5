/*
 * Reports the user's answer to a QR-code login back to the server. updateQrCodeState signs the
 * auth key, group id, the given status and random number, AppId 79 and a timestamp. It sends them
 * to the UpdatePCQrCodeState method on the io scheduler and hands the response to the view on the
 * main thread, tied to the view's lifecycle.
 */
package com.gartalor.lite.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.contract.QrCodeLoginContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

/**
 * 扫码登录
 */
public class QrCodeLoginPresenter implements QrCodeLoginContract.QrCodePresenterContract {

    /**
     * Receives the result and provides the lifecycle scope; it must be a LifecycleOwner or the
     * cast in updateQrCodeState throws.
     */
    private QrCodeLoginContract.QrCodeLoginView view;

    public QrCodeLoginPresenter(QrCodeLoginContract.QrCodeLoginView view) {
        this.view = view;
    }


    /**
     * The method gives no meaning to status or RandomNumber; both are only signed and sent, so the
     * caller decides the values.
     */
    @Override
    public void updateQrCodeState(int status, String RandomNumber) {
        RequestParams requestParams = new RequestParams();

        // The user's auth key tells the server who approves or refuses the login.
        requestParams.putString("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.putString("UserGroupId", AppSettings.getUserGroupId());
        requestParams.putInt("Status", status);
        requestParams.putString("RandomNumber", RandomNumber);
        requestParams.putInt("AppId", 79);
        requestParams.putString("TimeStamp",String.valueOf(System.currentTimeMillis()));
        String sign = requestParams.sign(requestParams);

        // Calling subscribeOn before observeOn gives the same threads as the reverse order used
        // elsewhere: the request runs on io and the callbacks run on the main thread.
        RetrofitClient.getRetrofit().create(ApiService.class)
                .updateQrCodeState("Common.Users.UpdatePCQrCodeState","1",sign)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<ZYBaseHttpObjectBean>(
                        new ResultCallback<ZYBaseHttpObjectBean>() {
                            @Override
                            public void onFailure(String message) {
                                view.hideLoading();
                                // Failure hides the loading state and shows the message, and does
                                // not call onAuthResult.
                                view.showMessage(message);
                            }

                            @Override
                            public void onSuccess(ZYBaseHttpObjectBean zybaseHttpObject) {
                                // The body goes to the view without a null check, unlike the other
                                // presenters, so onAuthResult receives whatever arrives.
                                view.onAuthResult(zybaseHttpObject);
                            }
                        }
                ));

    }
}
