/*
 * Loads the live-broadcast replay list for one subject and passes it to a record view. loadReplay
 * signs the user identity, the subject id and the app id, then sends the request on an I/O thread.
 * On the main thread it routes the reply to a login-invalid handler, a toast, or onReplayLoaded.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYHuiFang;
import com.gartalor.lite.contract.LiveReplayContract;
import com.gartalor.lite.contract.RecordContract2;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import com.uber.autodispose.AutoDispose;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class LiveReplayPresenter implements LiveReplayContract.LiveReplayActions
{
    /**
     * Typed as RecordContract2.RecordView rather than a LiveReplayContract view. It must also
     * implement LifecycleOwner for the AutoDispose cast.
     */
    private RecordContract2.RecordView view;

    public LiveReplayPresenter(RecordContract2.RecordView view)
    {
        this.view = view;
    }

    @Override
    public void loadReplay(int subId)
    {
        view.showLoading();

        RequestParams requestParams = new RequestParams();

        requestParams.put("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.put("UserTableId", AppSettings.getUserTableId());
        requestParams.put("UserGroupId", AppSettings.getUserGroupId());

        // subId is sent as SubjectId and is the only per-call input.
        requestParams.putInt("SubjectId", subId);

        requestParams.putInt("AppId", 79);
        // The signature is built from the parameters above. The "json" flag and the timestamp are
        // passed to fetchHuiFang separately.
        String sign = requestParams.sign(requestParams);


        RetrofitClient.getInstance().create(ApiService.class)
                .fetchHuiFang("Android.WangXiaoV2.GetZhiBoHuiFang", "json", 1, System.currentTimeMillis(), sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYHuiFang>()
                {
                    @Override
                    public void onSuccess(ZYHuiFang result)
                    {
                        // Code "100" means the login is no longer valid.
                        if (result.getErrCode()!=null&&result.getErrCode().equals("100"))
                        {
                            view.onLoginInvalid(result.getErrMsg());
                        }else if (result.getErrMsg() != null&&!TextUtils.isEmpty(result.getErrMsg()))
                        {
                            // Any non-empty message with a code other than "100" is shown as a
                            // toast, and the data is not delivered.
                            view.showToast(result.getErrMsg());
                        }else
                        {
                            // With no message and null result data, nothing reaches the view but
                            // hideLoading.
                            if (result.getResultData()!=null) {
                                view.onReplayLoaded(result);
                            }
                        }
                        // Called after each branch, so the loading state clears whatever the code
                        // was.
                        view.hideLoading();
                    }

                    @Override
                    public void onFailure(String msg)
                    {
                        // The failure message is toasted, and onReplayLoaded is not called.
                        view.showToast(msg);
                        view.hideLoading();
                    }
                }));
    }
}
