/*
 * DaiJinQuanPresenter loads the DaiJinQuan list for the user held in AppSettings. loadDaiJinQuan
 * signs the stored credentials with a fresh TimeStamp and calls the
 * Android.Users.GetDaiJinQuanList action. It then reports the reply to the DaiJinQuanView on the
 * main thread, for as long as the view's lifecycle lasts, through AutoDispose.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYDaiJinQuan;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.DaiJinQuanContract.DaiJinQuanRequests;
import com.gartalor.lite.contract.DaiJinQuanContract.DaiJinQuanView;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class DaiJinQuanPresenter implements DaiJinQuanRequests {
    private DaiJinQuanView view;

    public DaiJinQuanPresenter(DaiJinQuanView view) {
        this.view = view;
    }

    /**
     * Takes no arguments; every value is read from AppSettings at call time, so a change made
     * there applies from the next call.
     */
    @Override
    public void loadDaiJinQuan() {
        view.showLoading();
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId",  AppSettings.getUserGroupId());
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 79);
        // Only this signature reaches the API call, so every field must be put before it.
        String sign = params.sign(params);
        RetrofitClient.getInstance().create(ApiService.class).
                fetchDaiJinQuan("Android.Users.GetDaiJinQuanList", "1", sign).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).
                as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view))).
                subscribe(new ResponseObserver<>(new ResultCallback<ZYDaiJinQuan>() {
                    // A code of "100" wins over any message; a reply with no error and a null
                    // detail list leaves the view with only hideLoading.
                    @Override
                    public void onSuccess(ZYDaiJinQuan bean) {
                        view.hideLoading();
                        if (bean.geterrCode() != null && bean.geterrCode().equals("100")) {
                            view.onErrCode(bean.geterrMsg());
                        } else if (bean.geterrMsg() != null && !TextUtils.isEmpty(bean.geterrMsg())) {
                            view.showError(bean.geterrMsg());
                        } else if (bean.getDetailList() != null) {
                            view.onDaiJinQuanLoaded(bean);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.hideLoading();
                        view.showError(msg);
                    }
                }));
    }
}
