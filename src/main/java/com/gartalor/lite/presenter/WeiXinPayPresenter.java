/*
 * Fetches payment parameters for the current user. loadWeiXinParams signs the AppSettings identity
 * values, a timestamp and the fixed AppId, then requests the parameters on the io scheduler. The
 * reply is handled on the main thread and the subscription is disposed with the view's lifecycle,
 * which requires the view to be a LifecycleOwner.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYWeiXinPayParms;
import com.gartalor.lite.contract.WeiXinPayContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class WeiXinPayPresenter implements WeiXinPayContract.Presenter
{
    private WeiXinPayContract.View view;
    private WeiXinPayContract.Model helper;

    public WeiXinPayPresenter(WeiXinPayContract.View view)
    {
        this.view = view;
    }

    @Override
    public void loadWeiXinParams()
    {
        // 请求微信支付参数
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        String sign = params.buildRequest(params);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchWeiXinPayParams("Android.Users.GetWeiXinParam", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYWeiXinPayParms>()
                {
                    @Override
                    public void onFailure(String error)
                    {
                        // Failures from ResponseObserver and server-side messages both end in
                        // showError, so the view cannot tell the two apart.
                        view.showError(error);
                    }

                    @Override
                    public void onSuccess(ZYWeiXinPayParms parms)
                    {
                        // The checks run in order and each one ends the handler: errCode "100"
                        // goes to onLoginInvalid, then any non-empty errMsg goes to showError.
                        // Only a reply with neither reaches onWeiXinPayParams.
                        if(parms.getErrCode() != null && parms.getErrCode().equals("100"))
                        {
                            view.onLoginInvalid(parms.getErrMsg());
                            return;
                        }
                        // Unlike the logistics presenter, a message here counts as an error and
                        // the parameters are withheld; for example, errCode "0" with errMsg "x"
                        // shows "x" and stops.
                        if(parms.getErrMsg() != null && !TextUtils.isEmpty(parms.getErrMsg()))
                        {
                            view.showError(parms.getErrMsg());
                            return;
                        }

                        view.onWeiXinPayParams(parms);
                    }
                }));
    }
}
