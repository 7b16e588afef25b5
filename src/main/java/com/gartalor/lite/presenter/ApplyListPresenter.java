/*
 * Loads one page of the user's apply services and passes the outcome to the view. loadApplyList
 * builds a request from the stored user credentials, the page arguments and a timestamp, signs it,
 * and sends it through the shared Retrofit client. The reply arrives on the main thread, where the
 * callback sorts it into a loading, error, error-code or data call on the view. The view is the
 * only state, and it must also be a LifecycleOwner.
 */
package com.gartalor.lite.presenter;

import static com.uber.autodispose.AutoDispose.autoDisposable;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.been.ZYLearningManagerServiceBeen;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.ApplyListContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 预约列表
 */
public class ApplyListPresenter implements ApplyListContract.Presenter {
    /**
     * Set once by the constructor. Besides receiving results, it supplies the lifecycle that
     * disposes pending requests, so it must implement LifecycleOwner or the cast below throws.
     */
    private ApplyListContract.View view;

    public ApplyListPresenter(ApplyListContract.View view) {
        this.view = view;
    }

    @Override
    public void loadApplyList(String pageIndex, String pageSize) {
        // A null view means there is nowhere to report, so nothing is sent and showLoading is
        // skipped.
        if(view == null) {
            return;
        }

        view.showLoading();

        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("PageIndex", pageIndex);
        params.put("PageSize", pageSize);
        // Taken at call time, so two calls for the same page produce different signed strings.
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 79);

        // req carries all of the parameters above, while the method name and version travel as
        // separate arguments.
        String req = params.sign(params);

        ApiService client = RetrofitClient.getInstance().create(ApiService.class);
        // Network work runs on a fresh thread and results come back on the main thread, where the
        // view calls are made. The subscription is disposed with the view's lifecycle.
        client.fetchLearningManagerService("XueGuanShi.XueGuanShiV1.GetUserApplyService", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .as(autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<ZYBaseHttpObjectBean<ZYLearningManagerServiceBeen>>(new ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerServiceBeen>>() {
                    @Override
                    public void onFailure(String msg) {
                        //加载任务失败
                        view.hideLoading();
                        // A null or empty message only hides loading and shows no error.
                        if(!TextUtils.isEmpty(msg)) {
                            view.showError(msg);
                        }
                    }

                    @Override
                    public void onSuccess(ZYBaseHttpObjectBean bean) {
                        view.hideLoading();
                        if(bean == null) {
                            return ;
                        }
                        // The checks run in order and each one returns. For example, errCode "100"
                        // with errMsg "x" yields only showErrorCode("x"), and errCode "0" with an
                        // empty errMsg and null data yields showServices(null).
                        if(TextUtils.equals(bean.getErrCode(),"100")) {
                            view.showErrorCode(bean.getErrMsg());
                            return;
                        }
                        if(!TextUtils.isEmpty(bean.getErrMsg())) {
                            view.showError(bean.getErrMsg());
                            return;
                        }
                        if(bean.getData() == null) {
                            // showServices is still called with null, so the view hears about a
                            // reply that carries no data.
                            view.showServices(null);
                            return ;
                        }
                        view.showServices((ZYLearningManagerServiceBeen)bean.getData());
                    }
                }));
    }
}
