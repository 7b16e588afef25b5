/*
 * Handles a user's favourited exam questions: deleting one, loading a paper, and loading the
 * favourites list. Each method builds a signed RequestParams from the stored credentials, runs the
 * request on the io scheduler, delivers on the main thread and is disposed with the view's
 * lifecycle. Successful responses are checked in order. Error code "100" goes to showMessage, any
 * other non-empty message goes to showToast, and only then is the model passed on. The delete and
 * paper calls pass the model on only when getResult is non-null. Network failures always end in
 * showToast with the failure message.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYTExamPaper;
import com.gartalor.lite.been.ZYTExamPaperState;
import com.gartalor.lite.been.ZYTiKuShouCan;
import com.gartalor.lite.contract.ExamPaperContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

/**
 * 试题收藏Presenter
 */
public class PaperFavoritePresenter implements ExamPaperContract.PaperFavoritePresenterContract {
    
    /**
     * Cast to LifecycleOwner for every request's AutoDispose scope, so the view must be a
     * LifecycleOwner.
     */
    private ExamPaperContract.View2 view;
    private ExamPaperContract.ExamPaperService helper;

    public PaperFavoritePresenter(ExamPaperContract.View2 view) {
        this.view = view;
    }

    //删除试题
    @Override
    public void changePaperState(String typeId, String paperId, String rid) {
        // hideLoading runs in every callback path, including the branch that makes no further view
        // call.
        view.showLoading();
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString( "UserGroupId", AppSettings.getUserGroupId());
        params.putInt("AppId", 79);
        params.putString("PaperId", paperId);
        params.putString("RId", rid);
        params.putString("TypeId", typeId);
        // The favourite type is fixed to "1" here and in checkPaperState; callers cannot choose
        // another type.
        params.putString("ShouCangTypeId", "1");
        String sign = params.encode(params);

        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchExamPaperState("Android.WangXiao.GetDeleteTExamPaper", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYTExamPaperState>() {
                    @Override
                    public void onFailure(String msg) {
                        view.hideLoading();
                        view.showToast( msg);
                    }

                    @Override
                    public void onSuccess(ZYTExamPaperState model) {
                        view.hideLoading();
                        //服务器返回的错误
                        if (model.getErrCode() != null && model.getErrCode().equals("100")) {
                            view.showMessage(model.getErrMsg());
                        }
                        // 非正常错误的情况
                        else if (model.getErrMsg() != null && !TextUtils.isEmpty(model.getErrMsg())) {
                            view.showToast( model.getErrMsg());
                        }
                        // 正常返回数据
                        else {
                            // When getResult is null the view only gets hideLoading, with no
                            // result or message callback.
                            if (model.getResult() != null) {
                                view.onPaperStateResult(model);
                            }
                        }
                    }
                }));
    }

    //加载试题
    @Override
    public void checkPaperState(String paperId, String rid) {
        // Takes no type id, unlike changePaperState; the paper is chosen by paperId and rid alone.
        view.showLoading();
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putInt("AppId", 79);
        params.putString("PaperId", paperId);
        params.putString("RId", rid);
        params.putString("ShouCangTypeId", "1");
        String sign = params.encode(params);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchTExamPaper("Android.WangXiao.GetTExamPaper", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYTExamPaper>() {
                    @Override
                    public void onFailure(String msg) {
                        view.hideLoading();
                        view.showToast( msg);
                    }

                    @Override
                    public void onSuccess(ZYTExamPaper model) {
                        view.hideLoading();
                        //服务器返回的错误
                        if (model.getErrCode() != null && model.getErrCode().equals("100")) {
                            view.showMessage(model.getErrMsg());
                        }
                        // 非正常错误的情况
                        else if (model.getErrMsg() != null && !TextUtils.isEmpty(model.getErrMsg())) {
                            view.showToast( model.getErrMsg());
                        }
                        // 正常返回数据
                        else {
                            // Same silent case as changePaperState: a null result leaves the view
                            // with hideLoading only.
                            if (model.getResult() != null) {
                                view.onPaperLoaded(model);
                            }
                        }
                    }
                }));
    }

    //加载收藏列表
    @Override
    public void loadFavoriteList() {
        // Identifies the user by auth key, table id and group id, the same set that
        // CouponPresenter sends.
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        String sign = params.encode(params);

        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchTiKuShouCan("Android.WangXiao.GetShiTiShouCangList", "2", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYTiKuShouCan>() {
                    @Override
                    public void onFailure(String msg) {
                        view.hideLoading();
                        view.showToast( msg);
                    }

                    @Override
                    public void onSuccess(ZYTiKuShouCan model) {
                        view.hideLoading();
                        //服务器返回的错误
                        if (!TextUtils.isEmpty(model.geterrCode()) && model.geterrCode().equals("100")) {
                            view.showMessage(model.geterrMsg());
                        }
                        // 非正常错误的情况
                        else if (!TextUtils.isEmpty(model.geterrMsg())) {
                            view.showToast( model.geterrMsg());
                        }
                        // 正常返回数据
                        else {
                            // The model is passed without a result check, so showRecordList must
                            // cope with a model that carries no list.
                            view.showRecordList(model);
                        }
                    }
                }));
    }
}
