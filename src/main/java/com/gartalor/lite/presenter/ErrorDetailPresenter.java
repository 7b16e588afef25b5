/*
 * Each method in ErrorDetailPresenter puts the stored user values and its own arguments into a
 * RequestParams, signs them, and passes the signature to a Retrofit ApiService call whose first
 * argument names a server action. Replies arrive on the Android main thread and go to the single
 * ErrorDetailView: showLoading runs before each request and onRefreshFinished runs in every callback.
 * AutoDispose binds each stream to the view's lifecycle, so the view must also be a
 * LifecycleOwner. Each success handler checks the reply in a fixed order (error code "100", then a
 * non-empty message, then the payload) and calls at most one further view method.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYErrorPaperDetail;
import com.gartalor.lite.been.ZYTExamPaper;
import com.gartalor.lite.been.ZYTExamPaperState;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.ErrorPaperContract.ErrorPaperRequests;
import com.gartalor.lite.contract.ErrorDetailContract.ErrorDetailView;
import com.gartalor.lite.contract.ErrorPaperContract.PaperApi;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ErrorDetailPresenter implements ErrorPaperRequests {
    private PaperApi model;
    /**
     * Receives every callback for the presenter's life, and is also cast to LifecycleOwner so
     * AutoDispose can end each request with the view.
     */
    private ErrorDetailView view;

    public ErrorDetailPresenter(ErrorDetailView view) {
        this.view = view;
    }

    /**
     * Fetches one paper by id and mode; bean is never sent to the server, only handed back with
     * the reply to onExamStateLoaded so the view can pair the paper with the entry it came from.
     */
    @Override
    public void checkPaperState(String userExamPaper_ID, String mode, final ZYErrorPaperDetail.ResultDataBean bean) {
        view.showLoading();
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("AppId", 79);
        params.put("PaperId", userExamPaper_ID);
        params.put("RId", mode);
        params.put("CuoTiTypeId", "1");

        // The params object is not passed to the API call, and only this signature string carries
        // its values, so any new field must be put before this line to reach the server.
        String sign = params.sign(params);
        // observeOn(mainThread) makes both callbacks run on the main thread, where they touch the
        // view directly; the cast throws ClassCastException if the view is not a LifecycleOwner,
        // and once the lifecycle ends AutoDispose drops the callbacks.
        RetrofitClient.getInstance().create(ApiService.class).
                fetchTExamPaper("Android.WangXiao.GetTExamPaper", "1", sign).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view))).
                subscribe(new ResponseObserver<>(new ResultCallback<ZYTExamPaper>() {
                    // The order of checks matters: a reply with code "100" and message "msg" goes
                    // to showError("msg"), not showToast; if the code, message and result are all
                    // missing, only onRefreshFinished runs.
                    @Override
                    public void onSuccess(ZYTExamPaper data) {
                        view.onRefreshFinished();
                        if (data.getErrCode() != null && data.getErrCode().equals("100")) {
                            view.showError(data.getErrMsg());
                        } else if (data.getErrMsg() != null && !TextUtils.isEmpty(data.getErrMsg())) {
                            view.showToast(data.getErrMsg());
                        } else if (data.getResult() != null) {
                            view.onExamStateLoaded(data, bean);
                        }
                    }

                    // Called for failures outside the reply body; the message goes to the same
                    // showToast that server messages use.
                    @Override
                    public void onFailure(String msg) {
                        view.onRefreshFinished();
                        view.showToast(msg);
                    }
                }));
    }

    /**
     * Requests one page of the error list; index and pageSize are sent unchanged, and the
     * current-clock TimeStamp gives two calls with identical arguments different parameter sets.
     */
    @Override
    public void loadErrorPapers(int index, int pageSize, int subjectId, int paperType, int classtypeId) {
        view.showLoading();
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId",  AppSettings.getUserGroupId());
        params.put("SubjectId", subjectId);
        params.put("PaperType", paperType);
        params.put("ClassType", classtypeId);
        params.put("PageIndex", index);
        params.put("PageSize", pageSize);
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 79);
        String sign = params.sign(params);
        RetrofitClient.getInstance().create(ApiService.class).
                fetchErrorPaperDetail("Common.TiKu.GetTExamPaperErrorListNew", "1", sign).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view))).
                subscribe(new ResponseObserver<>(new ResultCallback<ZYErrorPaperDetail>() {
                    // Uses the same order of checks as loadExamPaper, but the payload test is
                    // getResultData().
                    @Override
                    public void onSuccess(ZYErrorPaperDetail bean) {
                        view.onRefreshFinished();
                        if (bean.geterrCode() != null && bean.geterrCode().equals("100")) {
                            view.showError(bean.geterrMsg());
                        } else if (bean.geterrMsg() != null && !TextUtils.isEmpty(bean.geterrMsg())) {
                            view.showToast(bean.geterrMsg());
                        } else if (bean.getResultData() != null) {
                            view.onPaperListLoaded(bean);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.onRefreshFinished();
                        view.showToast(msg);
                    }
                }));
    }

    /**
     * userErrorId is sent as RIdList exactly as given, so the caller builds any list format; this
     * request uses postErrorPaperDetail with "2" where the fetches pass "1".
     */
    @Override
    public void deleteErrorPapers(int mode, String userErrorId) {
        view.showLoading();
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("RId", mode);
        params.put("RIdList", userErrorId);
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 79);
        String sign = params.sign(params);
        RetrofitClient.getInstance().create(ApiService.class).
                postErrorPaperDetail("Android.Product.DeleteErrorRecord", "2", sign).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view))).
                subscribe(new ResponseObserver<>(new ResultCallback<ZYErrorPaperDetail>() {
                    @Override
                    public void onSuccess(ZYErrorPaperDetail bean) {
                        view.onRefreshFinished();
                        if (bean.geterrCode() != null && bean.geterrCode().equals("100")) {
                            view.showError(bean.geterrMsg());
                        } else if (!TextUtils.isEmpty(bean.geterrMsg()) && !"true".equals(bean.getResult())) {
                            view.showToast(bean.geterrMsg());
                        } else if ("true".equals(bean.getResult())) {
                            view.onDeleteResult(bean);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.onRefreshFinished();
                        view.showToast(msg);
                    }
                }));
    }

    /**
     * isDelete is sent as RId and cuotiTypeId as TypeId, while the separate CuoTiTypeId key is
     * always "1" whatever the arguments; like loadExamPaper, it adds no TimeStamp or UserTableId.
     */
    @Override
    public void updatePaperState(String cuotiTypeId, String examPaperId, String isDelete) {
        view.showLoading();
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("AppId", 79);
        params.put("PaperId", examPaperId);//试卷Id
        params.put("RId", isDelete);
        params.put("TypeId", cuotiTypeId);
        params.put("CuoTiTypeId", "1");
        String sign = params.sign(params);
        RetrofitClient.getInstance().create(ApiService.class).
                fetchExamPaperState("Android.WangXiao.GetDeleteTExamPaper", "1", sign).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view))).
                subscribe(new ResponseObserver<>(new ResultCallback<ZYTExamPaperState>() {
                    @Override
                    public void onSuccess(ZYTExamPaperState data) {
                        view.onRefreshFinished();
                        if (data.getErrCode() != null && data.getErrCode().equals("100")) {
                            view.showError(data.getErrMsg());
                        } else if (data.getErrMsg() != null && !TextUtils.isEmpty(data.getErrMsg())) {
                            view.showToast(data.getErrMsg());
                        } else if (data.getResult() != null) {
                            view.onOperateResult(data);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.onRefreshFinished();
                        view.showToast(msg);
                    }
                }));
    }
}
