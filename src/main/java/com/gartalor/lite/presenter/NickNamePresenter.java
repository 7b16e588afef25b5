/*
 * Sends a nickname change for the current user and reports the outcome. updateNickName shows
 * loading and signs the nickname together with the AppSettings identity, a timestamp and the fixed
 * AppId. The request is posted on a new thread, and the response comes back on the main thread.
 * The subscription is disposed with the view, which must be a LifecycleOwner.
 */
package com.gartalor.lite.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYCommonBean;
import com.gartalor.lite.contract.NickNameContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class NickNamePresenter implements NickNameContract.Presenter
{
    private NickNameContract.View view;

    public NickNamePresenter(NickNameContract.View view)
    {
        this.view = view;
    }

    @Override
    public void updateNickName(String nickName)
    {
        view.showLoading();
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putString("NickName", nickName);
        params.putInt("AppId", 79);
        String sign = params.buildRequest(params);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .updateNickName("Common.Users.UpdateNickName", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYCommonBean>()
                {
                    @Override
                    public void onFailure(String message)
                    {
                        // Failure only hides loading; no message reaches the view.
                        view.hideLoading();
                    }

                    @Override
                    public void onSuccess(ZYCommonBean bean)
                    {
                        // Loading is hidden first so that it is cleared on both success branches.
                        view.hideLoading();
                        // The null test on the code comes first, so a missing errCode goes to
                        // onNickNameUpdated, while "100" goes to onLoginInvalid with the server
                        // message and stops there.
                        if (bean.geterrCode() != null && bean.geterrCode().equals("100"))
                        {
                            view.onLoginInvalid(bean.geterrMsg());
                            return;
                        }
                        view.onNickNameUpdated(bean);
                    }
                }));
    }
}
