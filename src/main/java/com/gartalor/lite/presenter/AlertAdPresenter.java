/*
 * Requests the alert advertisement from the server and passes the reply to the view. getData signs
 * the stored user credentials, sends the sign and a millisecond timestamp, and on the main thread
 * either opens an error dialog for code "100" or hands the bean to showAlertAd. The view must also
 * be a LifecycleOwner, because it is cast to one to bind the request to its lifecycle.
 */
package com.gartalor.lite.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.AlertGuangGaoBean;
import com.gartalor.lite.contract.AlertAdContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class AlertAdPresenter implements AlertAdContract.AlertAdPresenterContract {

    private AlertAdContract.AlertAdView view;

    public AlertAdPresenter(AlertAdContract.AlertAdView view) {
        this.view = view;
    }

    @Override
    public void getData() {
        RequestParams params = new RequestParams();
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("AppId", 79);
        // The timestamp is not put into params. It goes to the API call as its own argument next
        // to the sign, and only the sign string carries the signed parameters.
        String sign = params.sign(params);
        RetrofitClient.getRetrofit().create(ApiService.class).fetchAlertAd("Common.App.GetAlertGuangGao", "1", String.valueOf(System.currentTimeMillis()), sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<AlertGuangGaoBean>() {
                    @Override
                    public void onFailure(String message) {
                    }

                    @Override
                    public void onSuccess(AlertGuangGaoBean alertGuangGaoBean) {
                        // A null code or any code other than "100", such as "0", shows the ad with
                        // a second argument of 0. The dialog receives the code itself rather than
                        // a message.
                        if (alertGuangGaoBean.getErrCode() != null && alertGuangGaoBean.getErrCode().equals("100")) {
                            view.showErrorDialog(alertGuangGaoBean.getErrCode());
                        } else {
                            view.showAlertAd(alertGuangGaoBean, 0);
                        }
                    }
                }));

    }

}
