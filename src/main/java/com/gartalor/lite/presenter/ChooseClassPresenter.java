/*
 * Loads class-type and exam-list choices for one subject and hands each result to a
 * ModePresenter.ModeView. Each load method shows loading, builds a RequestParams from the stored
 * user credentials, SubjectId, a millisecond TimeStamp and AppId, signs it, and calls one
 * ApiService endpoint with that sign. The call runs on the io scheduler and reports on the Android
 * main thread, and AutoDispose binds it to the view's lifecycle. loadChooseClass reads a
 * ZYCommonClassBean for onCommonClassLoaded, and the other three read ZYChooseTiKu for
 * onChooseTiKuLoaded. Every response hides loading before it is routed.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYChooseTiKu;
import com.gartalor.lite.been.ZYCommonClassBean;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.ModePresenter;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

/**
 * descritption  选班型presenter
 */
public class ChooseClassPresenter implements ModePresenter.Presenter {

    private ModePresenter.Model model;
    /**
     * Set once in the constructor and used by every load method and callback, so it must be
     * non-null and also implement LifecycleOwner, because each request casts it to one for
     * AutoDispose.
     */
    private ModePresenter.ModeView view;

    /**
     * The view is the only dependency taken here, and requests start only when a load method is
     * called.
     */
    public ChooseClassPresenter(ModePresenter.ModeView view) {
        this.view = view;
    }

    /**
     * Shows loading at once, so each path through onFailure and onSuccess below calls hideLoading
     * first to balance it.
     */
    @Override
    public void loadChooseClass(int SubjectId) {
        view.showLoading();
        RequestParams params = new RequestParams();
        // The three user values are read from AppSettings on every call, so a login change between
        // calls is picked up by the next request.
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("SubjectId", SubjectId);
        // The timestamp is taken per call in milliseconds and sent as a string, so two requests
        // never reuse a signed value unless they start in the same millisecond.
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 79);
        // IsError 0 is sent only by this request, and the other three load methods leave it out.
        params.put("IsError", 0);
        // Only the returned sign string goes to the endpoint, so every parameter has to be put
        // before this line, and later puts would not reach the request.
        String sign = params.sign(params);
        // subscribeOn moves the network call to the io scheduler, observeOn delivers both
        // callbacks on the main thread so they can touch the view, and AutoDispose drops the
        // result once the matching lifecycle event passes.
        RetrofitClient.getInstance().create(ApiService.class).fetchCommonClassInfo("Android.KaoYan.GetChooseClass","1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<ZYCommonClassBean>(new ResultCallback<ZYCommonClassBean>() {
                    // Transport or parse failures land here with a message that is shown as a
                    // toast.
                    @Override
                    public void onFailure(String errMsg) {
                        view.hideLoading();
                        view.showToast(errMsg);
                    }

                    @Override
                    public void onSuccess(ZYCommonClassBean data) {
                        view.hideLoading();
                        // Checks run in a fixed order. ErrCode "100" with ErrMsg "x" goes to
                        // onError("x"), not to the toast. Any other code with a non-empty ErrMsg
                        // is toasted. Only an empty ErrMsg with non-null ResultData reaches
                        // onCommonClassLoaded, and otherwise nothing beyond hideLoading happens.
                        if (data.getErrCode() != null && data.getErrCode().equals("100")) {
                            view.onError(data.getErrMsg());
                        } else if (data.getErrMsg() != null && !TextUtils.isEmpty(data.getErrMsg())) {
                            view.showToast(data.getErrMsg());
                        } else if (data.getResultData() != null) {
                            view.onCommonClassLoaded(data);
                        }
                    }
                }));
    }

    /**
     * 请求参考考试
     */
    @Override
    public void loadChooseExamList(int SubjectId) {


        // Same parameter set as loadChooseClass minus IsError, sent to the
        // GetChooseExamListNewUpdate endpoint.
        view.showLoading();
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("SubjectId", SubjectId);
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 79);
        String sign = params.sign(params);
        RetrofitClient.getInstance().create(ApiService.class).fetchChooseTiKuList("Common.TiKu.GetChooseExamListNewUpdate", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<ZYChooseTiKu>(new ResultCallback<ZYChooseTiKu>() {
                    @Override
                    public void onFailure(String errMsg) {
                        view.hideLoading();
                        view.showToast(errMsg);
                    }

                    @Override
                    public void onSuccess(ZYChooseTiKu data) {
                        view.hideLoading();
                        // Same routing order as loadChooseClass, ending in onChooseTiKuLoaded when
                        // ResultData is non-null.
                        if (data.getErrCode() != null && data.getErrCode().equals("100")) {
                            view.onError(data.getErrMsg());
                        } else if (data.getErrMsg() != null && !TextUtils.isEmpty(data.getErrMsg())) {
                            view.showToast(data.getErrMsg());
                        } else if (data.getResultData() != null) {
                            view.onChooseTiKuLoaded(data);
                        }
                    }
                }));
    }

    @Override
    public void loadChooseClassUpdate(int SubjectId) {
        // Parameters match loadChooseExamList, and only the endpoint name differs.
        view.showLoading();
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("SubjectId", SubjectId);
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 79);
        String sign = params.sign(params);
        // This request uses the ZYChooseTiKu response type, and its result goes to onChooseTiKuLoaded,
        // not onCommonClassLoaded.
        RetrofitClient.getInstance().create(ApiService.class).fetchChooseTiKuList("Android.KaoYan.GetChooseClassUpDate", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<ZYChooseTiKu>(new ResultCallback<ZYChooseTiKu>() {
                    @Override
                    public void onFailure(String errMsg) {
                        view.hideLoading();
                        view.showToast(errMsg);
                    }

                    @Override
                    public void onSuccess(ZYChooseTiKu data) {
                        view.hideLoading();
                        // ErrCode "100" is checked before ErrMsg, so a message that comes with
                        // that code goes to onError rather than showToast.
                        if (data.getErrCode() != null && data.getErrCode().equals("100")) {
                            view.onError(data.getErrMsg());
                        } else if (data.getErrMsg() != null && !TextUtils.isEmpty(data.getErrMsg())) {
                            view.showToast(data.getErrMsg());
                        } else if (data.getResultData() != null) {
                            view.onChooseTiKuLoaded(data);
                        }
                    }
                }));
    }





    @Override
    public void loadChooseExamListNew(int SubjectId) {


        // Same signed parameters as loadChooseExamList, but the endpoint is GetChooseExamListNew,
        // and its result also goes to onChooseTiKuLoaded, so the view cannot tell from the
        // callback alone which of the three requests produced it.
        view.showLoading();
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("SubjectId", SubjectId);
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 79);
        String sign = params.sign(params);
        RetrofitClient.getInstance().create(ApiService.class).fetchChooseTiKuList("Common.TiKu.GetChooseExamListNew", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<ZYChooseTiKu>(new ResultCallback<ZYChooseTiKu>() {
                    @Override
                    public void onFailure(String errMsg) {
                        view.hideLoading();
                        view.showToast(errMsg);
                    }

                    @Override
                    public void onSuccess(ZYChooseTiKu data) {
                        view.hideLoading();
                        // An empty ErrMsg with null ResultData ends after hideLoading with no view
                        // callback.
                        if (data.getErrCode() != null && data.getErrCode().equals("100")) {
                            view.onError(data.getErrMsg());
                        } else if (data.getErrMsg() != null && !TextUtils.isEmpty(data.getErrMsg())) {
                            view.showToast(data.getErrMsg());
                        } else if (data.getResultData() != null) {
                            view.onChooseTiKuLoaded(data);
                        }
                    }
                }));
    }
}
