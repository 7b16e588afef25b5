/*
 * Asks the server to run its activation action for the current user and hands the parsed
 * ZYActiveBeen to the view. activate builds a parameter set from stored user settings and signs
 * it. It then sends the request off the main thread and delivers the reply on the main thread,
 * bound to the view's lifecycle.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYActiveBeen;
import com.gartalor.lite.contract.ActiveContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import com.uber.autodispose.AutoDispose;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ActivePresenter implements ActiveContract.ActiveActions {
    /**
     * Also used as the LifecycleOwner for AutoDispose, so the object passed in must implement
     * LifecycleOwner or the cast in activate fails.
     */
    ActiveContract.ActiveView view;
    public ActivePresenter(ActiveContract.ActiveView view) {
        this.view = view;
    }
    @Override
    public void activate() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.put("UserGroupId", AppSettings.getUserGroupId());
        // The same AppId value, 79, is sent by every presenter here except SignalPresenter.
        requestParams.putInt("AppId", 79);
        requestParams.put("TimeStamp", System.currentTimeMillis()+"");

        // Signing happens after every parameter is added. Only the method name, the literal 1 and
        // this signature are passed to the call.
        String sign = requestParams.sign(requestParams);
        RetrofitClient.getInstance().create(ApiService.class)
                .fetchActive("Common.Active.BrandActive",1+"",sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<ZYActiveBeen>(new ResultCallback<ZYActiveBeen>() {
                    @Override
                    public void onSuccess(ZYActiveBeen result) {
                        // Only the success path reaches the view; no loading state is shown or
                        // cleared in this presenter.
                        view.onActiveSuccess(result);
                    }

                    @Override
                    public void onFailure(String msg) {
                        if(!TextUtils.isEmpty(msg)){

                        }
                    }
                }));


    }
}
