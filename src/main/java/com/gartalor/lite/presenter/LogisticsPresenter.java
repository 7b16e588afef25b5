/*
 * Loads a user's shipment list and a single shipment's tracking detail, and sends a receipt
 * confirmation, all through signed ApiService calls. Each method shows loading and fills
 * RequestParams with the AppSettings auth key, table id, group id and the fixed AppId, then signs
 * them with buildRequest. The current time is passed as a separate call argument, not as a signed
 * parameter. Calls run on the io scheduler, are observed on the main thread and are disposed with
 * the view's lifecycle, so the view must be a LifecycleOwner. Every success handler applies the
 * same rule: errCode "100" goes to onLoginInvalid; otherwise a non-empty errMsg is shown and the
 * bean is still delivered.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.api2.LogisticsApiImpl;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYWuliuConfirmBean;
import com.gartalor.lite.been.ZYWuliuDetailBean;
import com.gartalor.lite.been.ZYWuliuListBean;
import com.gartalor.lite.contract.LogisticsContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class LogisticsPresenter implements LogisticsContract.Presenter
{
    private LogisticsContract.View view;
    private LogisticsApiImpl helper;
    
    public LogisticsPresenter(LogisticsContract.View view)
    {
        this.view = view;
    }

    @Override
    public void loadLogisticsDetail(String wuliuNo, String kuaiDiType)
    {
        view.showLoading();
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putString("KuaiDiDanHao", wuliuNo);
        params.putString("KuaiDiType", kuaiDiType);
        params.putInt("AppId", 79);
        String sign = params.buildRequest(params);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchWuliuDetail("Android.WangXiaoV2.GetKuaiDiDetai", 1, System.currentTimeMillis(), sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYWuliuDetailBean>()
                {
                    @Override
                    public void onFailure(String message)
                    {
                        // Failure shows the message and then hides loading, so the indicator is
                        // cleared even when no bean arrives.
                        view.showMessage(message);
                        view.hideLoading();
                    }

                    @Override
                    public void onSuccess(ZYWuliuDetailBean bean)
                    {
                        // A null bean skips every view callback except the hideLoading call after
                        // this block.
                        if (bean != null)
                        {
                            String errMsg = bean.getErrMsg();
                            String errCode = bean.getErrCode();
                            // The constant comes first in the comparison, so a null errCode is
                            // simply unequal and falls through to the normal path.
                            if ("100".equals(errCode))
                            {
                                view.onLoginInvalid(errMsg);
                            } else
                            {

                                // A non-empty errMsg is shown as a notice but does not stop
                                // delivery; for example, errCode "0" with errMsg "ok" shows "ok"
                                // and still calls onWuliuDetail.
                                if (!TextUtils.isEmpty(errMsg))
                                {
                                    view.showMessage(errMsg);
                                }

                                view.onWuliuDetail(bean);
                            }

                        }

                        // This runs after either branch and also for a null bean, so every
                        // successful response clears the loading indicator.
                        view.hideLoading();
                    }
                }));
    }

    @Override
    public void loadLogisticsList()
    {
        view.showLoading();
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putInt("AppId", 79);
        String sign = params.buildRequest(params);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchWuliuList("Android.WangXiaoV2.GetKuaiDiList", 1, System.currentTimeMillis(), sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYWuliuListBean>()
                {
                    @Override
                    public void onFailure(String message)
                    {
                        view.showMessage(message);
                        view.hideLoading();
                    }

                    @Override
                    public void onSuccess(ZYWuliuListBean zyWuliuListBean)
                    {
                        // Handled the same way as the detail call: null skips straight to
                        // hideLoading, "100" routes to onLoginInvalid, and otherwise any message
                        // is shown and the list is still delivered.
                        if (zyWuliuListBean != null)
                        {
                            String errMsg = zyWuliuListBean.getErrMsg();
                            String errCode = zyWuliuListBean.getErrCode();
                            if ("100".equals(errCode))
                            {
                                view.onLoginInvalid(errMsg);
                            } else
                            {
                                if (!TextUtils.isEmpty(errMsg))
                                {
                                    view.showMessage(errMsg);
                                }

                                view.onWuliuList(zyWuliuListBean);
                            }
                        }

                        view.hideLoading();
                    }
                }));
    }

    @Override
    public void confirmLogistics(int id)
    {
        view.showLoading();
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putInt("TableId", id);
        params.putInt("AppId", 79);
        String sign = params.buildRequest(params);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchWuliuConfirm("Android.WangXiaoV2.KuaiDiUserConfirm", 1, System.currentTimeMillis(), sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYWuliuConfirmBean>()
                {
                    @Override
                    public void onFailure(String message)
                    {
                        view.showMessage(message);
                        view.hideLoading();
                    }

                    @Override
                    public void onSuccess(ZYWuliuConfirmBean confirmBean)
                    {
                        if (confirmBean != null)
                        {
                            String errMsg = confirmBean.getErrMsg();
                            String errCode = confirmBean.getErrCode();
                            // errCode "100" ends with onLoginInvalid alone, so onWuliuConfirmed is
                            // not called for that response.
                            if ("100".equals(errCode))
                            {
                                view.onLoginInvalid(errMsg);
                            } else
                            {
                                if (!TextUtils.isEmpty(errMsg))
                                {
                                    view.showMessage(errMsg);
                                }

                                view.onWuliuConfirmed(confirmBean);
                            }

                        }

                        view.hideLoading();
                    }
                }));
    }
}
