/*
 * Sends live-room signalling commands and room-entry requests for a live class and reports the
 * replies to the view. Both methods first point the API_LITE_URL domain at the stored signal
 * server address through RetrofitUrlManager. They then send the request on an I/O thread and
 * deliver the reply on the main thread, bound to the view's lifecycle. Only sendCommand signs its
 * parameters.
 */
package com.gartalor.lite.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.contract.SignalContract;
import com.gartalor.lite.contract.TencentLiteContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import com.gartalor.tencentlite.bean.BaseTencentLiteBean;
import com.gartalor.tencentlite.bean.TencentLiteApplyCallBean;
import com.gartalor.tencentlite.bean.TencentLiteInitBean;

import com.uber.autodispose.AutoDispose;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class SignalPresenter implements SignalContract.SignalActions {
    /**
     * Must also implement LifecycleOwner, since both methods cast it for AutoDispose.
     */
    private com.gartalor.lite.contract.TencentLiteContract.View view;

    public SignalPresenter(TencentLiteContract.View view) {
        this.view = view;
    }

    @Override
    public void sendCommand(String cmdName, String roomId, String extra, String toId, String userId, String version) {
        // route requests tagged with this domain key to the signal server
        RetrofitUrlManager.getInstance().putDomain("API_LITE_URL", AppSettings.getSignalUrl());
        RequestParams requestParams = new RequestParams();

        // No AppId or TimeStamp is added. The time goes to sendStudentCommand as a separate string
        // argument, after signing.
        requestParams.put("cmdName", cmdName);
        requestParams.put("roomId", roomId);
        requestParams.put("toId", toId);
        requestParams.put("userId", userId);
        requestParams.put("version", version);

        // The signature is built from cmdName, roomId, toId, userId and version, which are also
        // passed to the call one by one.
        String sign = requestParams.sign(requestParams);
        // This call goes through getApiInstance, while initRoom uses getInstance.
        RetrofitClient.getApiInstance().create(ApiService.class).sendStudentCommand(
                cmdName,roomId, System.currentTimeMillis()+"", sign,toId,userId,version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(((LifecycleOwner) view))))
                .subscribe(new ResponseObserver<>(new ResultCallback<BaseTencentLiteBean<TencentLiteApplyCallBean>>() {
                    @Override
                    public void onSuccess(BaseTencentLiteBean<TencentLiteApplyCallBean> result) {
                        // cmdName is handed back with the result so the view can tell which
                        // command the reply answers. Success does not call hideLoading here; only
                        // failures clear it.
                        view.onApplyResult(result,cmdName);
                    }

                    @Override
                    public void onFailure(String msg) {
                       view.hideLoading();
                       view.showToast(msg);
                    }
                }));

    }

    @Override
    public void initRoom(String cmd, String host, String roomId, String userId) {
        // The domain is remapped on every call, so the latest stored signal URL is used each time.
        RetrofitUrlManager.getInstance().putDomain("API_LITE_URL", AppSettings.getSignalUrl());
        // No RequestParams or signature here: cmd, host, roomId and userId are passed straight to
        // enterTencentLiteRoom.
        RetrofitClient.getInstance().create(ApiService.class).enterTencentLiteRoom(cmd, host, roomId, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view))).subscribe(new ResponseObserver<>(new ResultCallback<BaseTencentLiteBean<TencentLiteInitBean>>() {

            @Override
            public void onFailure(String msg) {
                view.hideLoading();
                view.showToast(msg);
            }

            @Override
            public void onSuccess(BaseTencentLiteBean<TencentLiteInitBean> result) {
                // The whole wrapped reply goes to onInit, leaving any error checks on it to the
                // view.
                view.onInit(result);
            }
        }));
    }
}
