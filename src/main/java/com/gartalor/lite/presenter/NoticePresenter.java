/*
 * Loads two notice lists for a NoticeView through signed ApiService calls. Each method fills a
 * fresh RequestParams with the AppSettings user keys and its own fields, signs them, and passes a
 * method name, "json", 1, the current time and the sign to the API. Work runs on a new thread for
 * each subscription and replies arrive on the main thread. AutoDispose ties each call to the
 * view's lifecycle, so the view must also be a LifecycleOwner. Both success callbacks send ErrCode
 * "100" to showMessage; otherwise they show the data and report any non-empty ErrMsg alongside it.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.InsertMessAgeBean;
import com.gartalor.lite.been.ZYAppNoticeBean;
import com.gartalor.lite.contract.notice.NoticePresenterContract;
import com.gartalor.lite.contract.notice.NoticeView;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public class NoticePresenter implements NoticePresenterContract {

    /**
     * Target of every result. It is cast to LifecycleOwner on each request, so the object passed
     * in must implement it.
     */
    private NoticeView noticeView;

    public NoticePresenter(NoticeView noticeView) {
        this.noticeView = noticeView;
    }

    @Override
    public void loadInsertMessages(int tableId) {
        noticeView.showLoading();
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("TableId", tableId);
        String sign = params.sign(params);
        // Schedulers.newThread starts a fresh thread for each request rather than taking one from
        // a shared pool.
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchInsertMessage("Android.WangXiaoV2.GetInsertMessAge", "json", 1, System.currentTimeMillis(), sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) noticeView)))
                .subscribe(new ResponseObserver<>(new ResultCallback<InsertMessAgeBean>() {


                    @Override
                    public void onFailure(String msg) {
                        // On failure, showError runs before hideLoading, and no list callback is
                        // made.
                        noticeView.showError(msg);
                        noticeView.hideLoading();
                    }

                    @Override
                    public void onSuccess(InsertMessAgeBean bean) {
                        // A null bean is skipped entirely. Only hideLoading runs, so the view gets
                        // no showInsertMessages call.
                        if (bean != null) {
                            String errCode = bean.getErrCode();
                            String errMsg = bean.getErrMsg();
                            if ("100".equals(errCode)) {
                                noticeView.showMessage(errMsg);
                            } else {
                                // A non-empty ErrMsg is shown as an error but does not stop the
                                // data from reaching showInsertMessages. LivePresenter, by
                                // contrast, shows either the error or the data.
                                if (!TextUtils.isEmpty(errMsg)) {
                                    noticeView.showError(errMsg);
                                }
                                noticeView.showInsertMessages(bean);
                            }
                        }
                        // hideLoading runs last, after any view callback, on every success path.
                        noticeView.hideLoading();
                    }
                }));
    }

    /**
     * 获取app通知
     * @param pageIndex 页面索引
     * @param pageSize 分页大小
     */
    @Override
    public void loadAppNotices(int pageIndex, int pageSize) {
        noticeView.showLoading();
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("PageIndex", pageIndex);
        params.put("PageSize", pageSize);
        params.put("Objects", AppSettings.getGouMai());
        params.put("AppId", 79);
        String sign = params.sign(params);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchAppNotice("Android.WangXiaoV2.GetAppNoticeList", "json", 1, System.currentTimeMillis(), sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) noticeView)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYAppNoticeBean>() {

                    @Override
                    public void onFailure(String msg) {
                        noticeView.showError(msg);
                        noticeView.hideLoading();
                    }

                    @Override
                    public void onSuccess(ZYAppNoticeBean bean) {
                        // Here hideLoading runs before the reply is examined, the reverse of the
                        // order in loadInsertMessages.
                        noticeView.hideLoading();
                        if (bean != null) {
                            String errCode = bean.getErrCode();
                            String errMsg = bean.getErrMsg();
                            if ("100".equals(errCode)) {
                                noticeView.showMessage(errMsg);
                            } else {
                                if (!TextUtils.isEmpty(errMsg)) {
                                    noticeView.showError(errMsg);
                                }
                                noticeView.showAppNotices(bean);
                            }
                        } else {
                            // Unlike loadInsertMessages, a null bean is still passed on here, so
                            // showAppNotices must accept null.
                            noticeView.showAppNotices(bean);
                        }
                    }
                }));
    }
}
