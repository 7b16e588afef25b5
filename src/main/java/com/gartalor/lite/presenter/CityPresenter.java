/*
 * Fetches the city list for the signed-in user and passes it to a CityContract.CityListener.
 * loadCityData signs the credentials, TimeStamp and AppId, calls the city endpoint on a new
 * thread, and reports on the main thread under AutoDispose. The response is routed to a dialog, an
 * error or onCitiesLoaded.
 */
package com.gartalor.lite.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYGetCity;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.CityContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class CityPresenter implements CityContract.Presenter {

    /**
     * Must also be a LifecycleOwner, since loadCityData casts it for AutoDispose.
     */
    private CityContract.CityListener view;

    public CityPresenter(CityContract.CityListener view) {
        this.view = view;
    }

    @Override
    public void loadCityData() {
        view.showLoading();
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 79);
        String sign = params.sign(params);

        // Unlike the other requests, this one also passes a separate millisecond timestamp
        // argument next to the sign, and newThread starts a fresh thread for each subscription.
        RetrofitClient.getInstance().create(ApiService.class).fetchCity("JianZaoApi.JZSUserInfoV4.GetCityData", "4",  String.valueOf(System.currentTimeMillis()), sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<ZYGetCity>(new ResultCallback<ZYGetCity>() {
                    @Override
                    public void onFailure(String errMsg) {
                        view.hideLoading();
                        view.showError(errMsg);
                    }

                    @Override
                    public void onSuccess(ZYGetCity data) {
                        view.hideLoading();
                        // Only a Result equal to "false" counts as failure, with ErrCode "100"
                        // shown as a dialog and any other code as an error. Any other Result,
                        // including null, goes to onCitiesLoaded, because the constant-first
                        // equals never throws on null.
                        if ("false".equals(data.getResult())) {
                            if ("100".equals(data.getErrCode())) {
                                view.showDialog(data.getErrMsg());
                            } else
                                view.showError(data.getErrMsg());
                        } else {
                            view.onCitiesLoaded(data.getData());
                        }
                    }
                }));

    }
}
