/*
 * Queries the server about expiry. checkExpire returns a list of string ids for onExpiredClassIds,
 * and checkExpiresList returns ZYExpireBeen entries for one lesson or paper. Both methods sign the
 * credentials with a timestamp, subscribe on a new thread, observe on the main thread and report
 * through the download callback. Neither method checks error codes: any non-null bean is unwrapped
 * with getResultData, and whatever that returns is passed on. The callback must also be a
 * LifecycleOwner, because each request is bound to its lifecycle.
 */
package com.gartalor.lite.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.been.ZYExpireBeen;
import com.gartalor.lite.contract.DownloadPresenter;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import java.util.List;

public class ExpiryPresenter implements DownloadPresenter.ExpiryPresenterContract {
    private DownloadPresenter.DownloadCallback view;
    public ExpiryPresenter(DownloadPresenter.DownloadCallback view) {
        this.view = view;
    }

    @Override
    public void checkExpire() {
        RequestParams model = new RequestParams();
        model.put("UserAuthKey", AppSettings.getUserAuthKey());
        model.put("UserGroupId", AppSettings.getUserGroupId());
        model.put("AppId", 79);
        model.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        String sign = model.sign(model);
        RetrofitClient.getRetrofit().create(ApiService.class).fetchStringList("Common.Users.CheckXueYuanIsGuoQi", "1", sign).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYBaseHttpObjectBean<List<String>>>() {
                    @Override
                    public void onFailure(String message) {
                        // No showLoading or hideLoading is called in this file, so failures only
                        // reach showError.
                        view.showError(message);
                    }

                    @Override
                    public void onSuccess(ZYBaseHttpObjectBean<List<String>> bean) {
                        // A null bean is ignored without any call to the view.
                        if (view != null && bean != null) {
                            view.onExpiredClassIds(bean.getResultData());
                        }
                    }
                }));
    }

    @Override
    public void checkExpiresList(int type, String id) {
        RequestParams model = new RequestParams();
        model.put("UserAuthKey", AppSettings.getUserAuthKey());
        model.put("UserGroupId", AppSettings.getUserGroupId());
        // TypeId is signed together with the id, so the server receives both the type and
        // whichever id key it selected.
        model.put("TypeId", type);
        // type 0 refers to a lesson, any other type to a paper
        if (type == 0) {
            // For example, checkExpiresList(0, "42") sends TypeId 0 and LessonId "42", and
            // checkExpiresList(2, "42") sends TypeId 2 and PaperId "42". The other key is left out
            // entirely rather than sent as 0.
            model.put("LessonId", id);
        } else {
            model.put("PaperId", id);
        }
        model.put("AppId", 79);
        model.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        String sign = model.sign(model);
        // The reply parses as a ZYBaseHttpObjectBean wrapping a list of ZYExpireBeen.
        RetrofitClient.getRetrofit().create(ApiService.class).fetchExpireList("Common.TiKu.CheckExpiresList", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYBaseHttpObjectBean<List<ZYExpireBeen>>>() {
                    @Override
                    public void onFailure(String message) {
                        view.showError(message);
                    }

                    @Override
                    public void onSuccess(ZYBaseHttpObjectBean<List<ZYExpireBeen>> bean) {
                        // Any non-null response goes straight to onExpireList, even if it
                        // carries an error code.
                        if (view != null && bean != null) {
                            view.onExpireList(bean.getResultData());
                        }
                    }
                }));
    }
}
