/*
 * Loads live course activity for a LiveActiveView through one signed request. loadLiveActive shows
 * loading, signs the stored credentials with a timestamp and calls ApiService on the io scheduler.
 * The reply is handed to the view on the main thread, bound by AutoDispose to the view's
 * lifecycle. The reply's error code and message are never read, so an expired login is not singled
 * out here as it is in other presenters.
 */
package com.gartalor.lite.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYLiveActive;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.LiveActiveContract.LiveActivePresenterContract;
import com.gartalor.lite.contract.BannerContract.LiveActiveView;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class LiveActivePresenter implements LiveActivePresenterContract {

    /**
     * The presenter's only state. Every callback reads it, and the constructor is its only writer.
     */
    private LiveActiveView view;

    public LiveActivePresenter(LiveActiveView view) {
        this.view = view;
    }

    /**
     * Every outcome hides loading, and only a transport failure reaches showError.
     */
    @Override
    public void loadLiveActive() {

        view.showLoading();
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        String sign = params.encode(params);

        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchLiveActive("Android.WangXiao.MyKeChengZhiBo","1",sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<ZYLiveActive>(new ResultCallback<ZYLiveActive>() {
                    @Override
                    public void onSuccess(ZYLiveActive data) {
                        view.hideLoading();
                        // A null reply only hides loading. Neither onLiveActiveLoaded nor showError
                        // runs, so the view keeps what it showed before.
                        if(data != null){
                            view.onLiveActiveLoaded(data);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        view.hideLoading();
                        view.showError(message);
                    }
                }));

    }
}
