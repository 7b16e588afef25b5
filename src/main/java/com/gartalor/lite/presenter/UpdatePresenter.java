/*
 * Asks the server for app update information with a signed request and passes the result data to
 * an UpdateView when there is any. The parameters hold a fixed package value, the app id and a
 * timestamp. They are turned into a sign string, which is sent with the server method name on an
 * I/O thread. The subscription is bound to the Activity passed to checkUpdate rather than to the
 * view, so that Activity must be a LifecycleOwner.
 */
package com.gartalor.lite.presenter;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.UpdateInfo;
import com.gartalor.lite.contract.UpdateContract2;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import com.uber.autodispose.AutoDispose;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class UpdatePresenter implements UpdateContract2.UpdateContract{

    private UpdateContract2.UpdateView view;

    private int state;

    public UpdatePresenter(UpdateContract2.UpdateView view){

        this.view = view;

    }

    @Override
    public void checkUpdate(Activity activity) {


        RequestParams params = new RequestParams();

        // No user fields from AppSettings are sent, so the check does not depend on a signed-in
        // user.
        params.putString("Packages", "64");
        params.putInt("AppId",79);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));

        String sign = params.toParamString(params);

        // fetchUpdateInfo takes only the server method name and the sign, with no fixed "1"
        // argument as in the other presenters.
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchUpdateInfo("Common.app.AppUpdate", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) activity)))
                .subscribe(new ResponseObserver<>(new ResultCallback<UpdateInfo>() {

                    @Override
                    public void onFailure(String msg) {




                    }

                    @Override
                    public void onSuccess(UpdateInfo data) {

                        // onUpdateInfoLoaded is called only when both the body and its result data are
                        // non-null.
                        if(data != null)
                        {
                            if(data.getResultData() != null)
                            {
                                view.onUpdateInfoLoaded(data.getResultData());
                            }

                        }



                    }

                }));

    }


}
