/*
 * Sends four signed live-class requests and routes each reply to a HomeExtraView. Each public
 * method fills a fresh RequestParams with the stored user keys from AppSettings plus its own
 * fields, turns them into a sign string, and calls ApiService with a method name, the fixed value
 * 1, the current time and that sign. The call runs on the io scheduler and its reply comes back on
 * the Android main thread. AutoDispose binds it to the view's lifecycle, so the view given to the
 * constructor must also be a LifecycleOwner. Each ResultCallback then picks logout, error or a
 * data callback on the view.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.YuYueResultBean;
import com.gartalor.lite.been.ZYZhiBo;
import com.gartalor.lite.contract.HomeExtraContract.HomeExtraView;
import com.gartalor.lite.contract.live.LiveApi;
import com.gartalor.lite.contract.live.LivePresenterContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public class LivePresenter implements LivePresenterContract {

    private LiveApi liveModel;

    /**
     * Receives every result. It is cast to LifecycleOwner each time a request is built, so a view
     * that does not implement it fails with ClassCastException at that point.
     */
    private HomeExtraView liveView;

    public LivePresenter(HomeExtraView liveView) {
        this.liveView = liveView;
    }

    @Override
    public void reportLiveRecord(String liveId) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("LiveId", liveId);
        // TimeStamp is read here, and the clock is read again for the API argument below, so the
        // two values can differ by a few milliseconds.
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        // sign runs after the last put, so every field above is in the params it receives. Only
        // the returned string is handed to fetchZhiBo; the params object itself is not.
        String sign = params.sign(params);
        // subscribeOn moves the network work to the io scheduler wherever it sits in the chain,
        // while observeOn makes both callbacks run on the main thread where the view can be
        // touched. AutoDispose ends the subscription at the lifecycle event that matches the state
        // at subscribe time, and callbacks stop after that.
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchZhiBo("Android.Product.LiveClassRecord", 1, System.currentTimeMillis(), sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) liveView)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYZhiBo>() {

                    @Override
                    public void onFailure(String msg) {
                        // hideLoading runs on both the failure and success paths, so the loading
                        // state ends whichever way the call finishes.
                        liveView.hideLoading();
                        liveView.showError(msg);
                    }

                    @Override
                    public void onSuccess(ZYZhiBo liveBean) {
                        liveView.hideLoading();
                        // There are three outcomes. Code "100" goes to handleLogout. Otherwise any
                        // non-empty ErrMsg goes to showError and the data is not shown. Only a
                        // response with a null or empty ErrMsg reaches onLiveListLoaded.
                        if (liveBean.getErrCode() != null && liveBean.getErrCode().equals("100")) {
                            liveView.handleLogout(liveBean.getErrMsg());
                        } else if (liveBean.getErrMsg() != null && !TextUtils.isEmpty(liveBean.getErrMsg())) {
                            liveView.showError(liveBean.getErrMsg());
                        } else {
                            liveView.onLiveListLoaded(liveBean);
                        }
                    }
                }));
    }

    @Override
    public void loadLiveStatistics(String liveId) {
        // Same fields as reportLiveRecord plus AppId 79; only the method name passed to fetchZhiBo
        // differs.
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("LiveId", liveId);
        params.put("AppId", 79);
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        String sign = params.sign(params);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchZhiBo("Android.WangXiao.GetZhiBoJianTongJi", 1, System.currentTimeMillis(), sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) liveView)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYZhiBo>() {

                    @Override
                    public void onFailure(String msg) {
                        liveView.hideLoading();
                        liveView.showError(msg);
                    }

                    @Override
                    public void onSuccess(ZYZhiBo liveBean) {
                        // Routed exactly like reportLiveRecord, so both requests end in the same
                        // onLiveListLoaded callback on the view.
                        liveView.hideLoading();
                        if (liveBean.getErrCode() != null && liveBean.getErrCode().equals("100")) {
                            liveView.handleLogout(liveBean.getErrMsg());
                        } else if (liveBean.getErrMsg() != null && !TextUtils.isEmpty(liveBean.getErrMsg())) {
                            liveView.showError(liveBean.getErrMsg());
                        } else {
                            liveView.onLiveListLoaded(liveBean);
                        }
                    }
                }));
    }

    @Override
    public void signUpLive(String liveId, String typeId) {
        // Only signUpLive and loadUserLives call showLoading before sending; the two methods above
        // only hide it.
        liveView.showLoading();
        // No UserTableId or TimeStamp field is put here, so the sign covers only the five fields
        // below.
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("AppId", 79);
        params.put("LiveId", liveId);
        params.put("TypeId", typeId);
        String sign = params.sign(params);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchYuYueResult("Common.APP.LiveBaoMing", 1, System.currentTimeMillis(), sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) liveView)))
                .subscribe(new ResponseObserver<>(new ResultCallback<YuYueResultBean>() {

                    @Override
                    public void onFailure(String msg) {
                        liveView.hideLoading();
                        liveView.showError(msg);
                    }

                    @Override
                    public void onSuccess(YuYueResultBean bean) {
                        liveView.hideLoading();
                        // TextUtils.equals is null-safe. A null Result falls through to
                        // onBookingResult, and only the exact string "false" is treated as an
                        // error.
                        if (bean.getErrCode() != null && TextUtils.equals(bean.getErrCode(), "100")) {
                            liveView.handleLogout(bean.getErrMsg());
                        } else if (TextUtils.equals(bean.getResult(), "false")) {
                            // ErrMsg is passed to showError unchecked and may be null or empty.
                            liveView.showError(bean.getErrMsg());
                        } else {
                            liveView.onBookingResult(bean);
                        }
                    }
                }));
    }

    @Override
    public void loadUserLives(int isGongKai, int subjectId) {
        liveView.showLoading();
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        // IsGongKai is put only when positive. For example, 1 adds IsGongKai=1, while 0 or any
        // negative value leaves the field out of the signed params.
        if (isGongKai > 0) {
            params.put("IsGongKai", isGongKai);
        }
        // isNewLiveClass is put as the string "1", while SubjectId and AppId are put as ints.
        params.put("isNewLiveClass", "1");
        params.put("SubjectId", subjectId);
        params.put("AppId", 79);
        String sign = params.sign(params);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchZhiBo("Common.KeCheng.GetUserZhiBo", 1, System.currentTimeMillis(), sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) liveView)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYZhiBo>() {

                    @Override
                    public void onFailure(String msg) {
                        liveView.hideLoading();
                        liveView.showError(msg);
                    }

                    @Override
                    public void onSuccess(ZYZhiBo liveBean) {
                        // Same three-way routing as reportLiveRecord, but hideLoading runs after
                        // the view callback. handleLogout, showError and onLiveListLoaded are
                        // therefore all called while loading is still shown.
                        if (liveBean.getErrCode() != null && liveBean.getErrCode().equals("100")) {
                            liveView.handleLogout(liveBean.getErrMsg());
                        } else if (liveBean.getErrMsg() != null && !TextUtils.isEmpty(liveBean.getErrMsg())) {
                            liveView.showError(liveBean.getErrMsg());
                        } else {
                            liveView.onLiveListLoaded(liveBean);
                        }
                        liveView.hideLoading();
                    }
                }));
    }
}
