/*
 * Loads a single service record for a ServiceRecordView. loadRecord signs the stored user
 * credentials together with the requested service type and record id, then calls the record-info
 * endpoint on an I/O thread. It handles the reply on the main thread, bound to the view's
 * lifecycle through AutoDispose, so the view must also be a LifecycleOwner.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.been.ZYLearningManagerDetailsBeen;
import com.gartalor.lite.contract.ServiceRecordContract.ServiceRecordActions;
import com.gartalor.lite.contract.ServiceRecordContract.ServiceRecordView;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class ServiceRecordPresenter implements ServiceRecordActions {

    private ServiceRecordView view;

    public ServiceRecordPresenter(ServiceRecordView view) {
        this.view = view;
    }

    @Override
    public void loadRecord(String serviceType, String recordId) {
        // A null view ends the call before the indicator is shown or any request is sent.
        if (view == null) {
            return;
        }
        view.showLoading();

        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putString("ServiceType", serviceType);
        params.putString("RecordId", recordId);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        String sign = params.encode(params);

        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchLearningManagerDetails("XueGuanShi.XueGuanShiV1.GetOneRecordInfo", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerDetailsBeen>>() {
                    @Override
                    public void onFailure(String message) {
                        view.hideLoading();
                        // An empty failure message is not shown; only the indicator is cleared.
                        if (!TextUtils.isEmpty(message)) {
                            view.showError(message);
                        }
                    }

                    @Override
                    public void onSuccess(ZYBaseHttpObjectBean<ZYLearningManagerDetailsBeen> result) {
                        // The indicator is cleared first, so every branch below, including the
                        // silent ones, leaves it hidden. The checks go in order: a null reply is
                        // ignored, code "100" goes to onAuthExpired, a non-empty message goes to
                        // showError, null data is ignored, and only then does showRecordInfo run.
                        view.hideLoading();
                        if (result == null) {
                            return;
                        }
                        if (TextUtils.equals(result.getErrCode(), "100")) {
                            view.onAuthExpired(result.getErrMsg());
                            return;
                        }

                        if (!TextUtils.isEmpty(result.getErrMsg())) {
                            view.showError(result.getErrMsg());
                            return;
                        }

                        if (result.getData() == null) {
                            return;
                        }
                        view.showRecordInfo(result.getData());
                    }
                }));
    }
}
