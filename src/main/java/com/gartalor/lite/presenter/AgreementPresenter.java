/*
 * Loads and acknowledges an agreement through two signed remote calls. Each method fills a
 * RequestParams with identity values, a millisecond timestamp and the fixed AppId. buildRequest
 * turns those values into one signed request string, which is passed with a method name to
 * ApiService.fetchAgreement. Network work runs on the io scheduler and results arrive on the
 * Android main thread. Only loadAgreement reports back to the stored view, and it needs that view
 * to also be a LifecycleOwner.
 */
package com.gartalor.lite.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYAgreementBean;
import com.gartalor.lite.contract.AgreementService;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class AgreementPresenter implements AgreementService.Presenter
{
    /**
     * Receives the agreement result; loadAgreement casts it to LifecycleOwner, so an
     * implementation that is not a lifecycle owner makes that call throw ClassCastException.
     */
    private AgreementService.VerificationView view;

    public AgreementPresenter(AgreementService.VerificationView view)
    {
        this.view = view;
    }


    @Override
    public void loadAgreement(String userGroupId, String userAuthKey)
    {
        RequestParams params = new RequestParams();
        params.putString("UserGroupId", userGroupId);
        params.putString("UserAuthKey", userAuthKey);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        params.putString("Version", "2");
        String sign = params.buildRequest(params);
        // AutoDispose binds the subscription to the view's lifecycle, so it is disposed when the
        // owner reaches its matching end event and no callback reaches a finished screen.
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchAgreement("Android.WangXiaoV2.GetShouYeDataXieYi", "json", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYAgreementBean>()
                {
                    @Override
                    public void onFailure(String message)
                    {
                        // Failure is reported as a null bean, so onAgreement must treat null as
                        // the error case.
                        view.onAgreement(null);
                    }

                    @Override
                    public void onSuccess(ZYAgreementBean agreementBean)
                    {
                        view.onAgreement(agreementBean);
                    }
                }));
    }

    @Override
    public void confirmAgreement(String orderNo)
    {
        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        params.putString("OuterOrderNo", orderNo);
        String sign = params.buildRequest(params);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchAgreement("Common.Users.XieYiYanZhengNotify", "json", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYAgreementBean>()
                {
                    @Override
                    public void onFailure(String message)
                    {

                    }

                    @Override
                    public void onSuccess(ZYAgreementBean agreementBean)
                    {

                    }
                }));
    }
}
