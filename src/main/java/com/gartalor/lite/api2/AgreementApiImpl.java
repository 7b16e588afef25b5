/*
 * Builds signed requests for two agreement calls and sends both through the shared Retrofit
 * client's fetchAgreement endpoint, choosing the server operation by the method string. Each
 * method fills a RequestParams and turns it into one req string with sign. The call is subscribed
 * on the io scheduler, and the result is delivered on the Android main thread to a
 * ResponseObserver wrapping the callback. No state is kept between calls.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYAgreementBean;
import com.gartalor.lite.contract.AgreementService;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 协议api
 * */
public class AgreementApiImpl implements AgreementService.AgreementApi {

    /**
     * 请求协议
     * */
    @Override
    public void getAgreement(String userGroupId, String userAuthKey, ResultCallback<ZYAgreementBean> callback) {
        // The user's group id and auth key come from the caller, as in
        // AgreementPresenter.loadAgreement; nothing is read from AppSettings.
        RequestParams params = new RequestParams();
        params.putString("UserGroupId", userGroupId);
        params.putString("UserAuthKey", userAuthKey);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        // Version is fixed at "2" and is put only in this request, not in confirmAgreement.
        params.putString("Version", "2");
        // Every field must be put before this call, because only the req string is sent and a
        // field added after sign would never reach the server.
        String req = params.sign(params);
        RetrofitClient.getInstance()
                .create(ApiService.class)
                .fetchAgreement("Android.WangXiaoV2.GetShouYeDataXieYi", "json", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver<>(callback));
    }

    /**
     * 确认协议
     * */
    @Override
    public void confirmAgreement(String productId, ResultCallback<ZYAgreementBean> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        // The productId argument is sent under the OuterOrderNo key.
        params.putString("OuterOrderNo", productId);
        String req = params.sign(params);
        RetrofitClient.getInstance()
                .create(ApiService.class)
                .fetchAgreement("Common.Users.XieYiYanZhengNotify", "json", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver<>(callback));
    }
}
