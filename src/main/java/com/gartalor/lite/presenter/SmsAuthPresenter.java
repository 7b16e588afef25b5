/*
 * Requests an auth key for a user name and passes the reply to a SmsAuthView. The signed request
 * carries the stored credentials, a timestamp and the name, and runs on the io scheduler. Its
 * reply returns on the main thread, bound by AutoDispose to the view's lifecycle.
 */
package com.gartalor.lite.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYSmsBean;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.SmsAuthContract.SmsAuthPresenterContract;
import com.gartalor.lite.contract.SmsAuthContract.SmsAuthView;
import com.gartalor.lite.contract.AuthKeyContract.AuthKeyApi;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class SmsAuthPresenter implements SmsAuthPresenterContract{

    private AuthKeyApi model;

    private SmsAuthView view;

    public SmsAuthPresenter(SmsAuthView view) {
        this.view = view;
    }

    /**
     * Only userName is added to the stored fields before signing, and it is sent as UserName.
     */
    @Override
    public void requestAuthKey(String userName, int type) {
        view.showLoading();
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId",  AppSettings.getUserGroupId());
        params.putString("TimeStamp",String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        params.putString("UserName",userName);

        String sign = params.encode(params);
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchSms("Android.Auth.GetAuthKey", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<ZYSmsBean>(new ResultCallback<ZYSmsBean>() {
                    @Override
                    public void onSuccess(ZYSmsBean data) {
                        view.hideLoading();
                        // Only code "100" is filtered out. Any other reply, whether null or
                        // carrying an error message, goes straight to showSmsResult, which must
                        // handle all of these cases.
                        if(data != null && data.getErrCode() !=null && data.getErrCode().equals("100")) {
                            view.handleLoginExpired(data.getErrMsg());
                        }else{
                            view.showSmsResult(data);
                        }
                    }

                    // A transport failure hides loading, then reports the message through
                    // showError.
                    @Override
                    public void onFailure(String message) {
                        view.hideLoading();
                        view.showError(message);
                    }
                }));

    }
}
