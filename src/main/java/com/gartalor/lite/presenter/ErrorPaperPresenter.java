/*
 * Deletes an exam paper, an error subject or a single error record on the server. Each method
 * shows loading, signs the credentials plus its identifiers, and sends the request on the io
 * scheduler. Every path hides loading before any error or result is shown. Replies with code "100"
 * open an error dialog with the server message. The view must be a LifecycleOwner, since each
 * request is bound to its lifecycle and disposed at the matching end event.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYCommonBean;
import com.gartalor.lite.been.ZYTExamPaperState;
import com.gartalor.lite.contract.ImageUploadContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class ErrorPaperPresenter implements ImageUploadContract.ErrorPaperPresenterContract {
    private ImageUploadContract.ErrorPaperModel model;
    private ImageUploadContract.ErrorPaperView view;

    public ErrorPaperPresenter(ImageUploadContract.ErrorPaperView view) {
        this.view = view;
    }

    @Override
    public void deleteExamPaper(String paperId, String rId, String sbjId) {
        // This showLoading is paired with a hideLoading on both the failure and success paths
        // below, so every outcome clears it.
        view.showLoading();
        // No TimeStamp is added to the signed parameters in any request in this file.
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("AppId", 79);
        params.put("PaperId", paperId);
        params.put("RId", rId);
        // paperId, rId and sbjId are sent as strings, while deleteErrorSubject sends its id as an
        // int.
        params.put("SbjId", sbjId);
        String sign = params.sign(params);
        // The reply parses into ZYTExamPaperState, and only this method checks ErrMsg before
        // delivering a result.
        RetrofitClient.getRetrofit().create(ApiService.class).fetchExamPaperState("Android.WangXiao.GetDeleteTExamPaper", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYTExamPaperState>() {
                    @Override
                    public void onFailure(String message) {
                        view.hideLoading();
                        view.showError(message);
                    }

                    @Override
                    public void onSuccess(ZYTExamPaperState zytExamPaperState) {
                        view.hideLoading();
                        // Checks run in order: code "100" opens a dialog, then a non-empty message
                        // is shown as an error, then the state is delivered only if its result is
                        // non-null. For example, code "0" with an ErrMsg shows that message, while
                        // code "0" with no message and a null result shows nothing.
                        if (zytExamPaperState.getErrCode() != null && zytExamPaperState.getErrCode().equals("100")) {
                            view.showErrorDialog(zytExamPaperState.getErrMsg());
                        } else if (zytExamPaperState.getErrMsg() != null && !TextUtils.isEmpty(zytExamPaperState.getErrMsg())) {
                            view.showError(zytExamPaperState.getErrMsg());
                        } else {
                            if (zytExamPaperState.getResult() != null) {
                                view.showExamPaperState(zytExamPaperState);
                            }
                        }
                    }
                }
                ));
    }

    @Override
    public void deleteErrorSubject(int id) {
        view.showLoading();
        RequestParams model = new RequestParams();
        model.put("UserAuthKey", AppSettings.getUserAuthKey());
        model.put("UserGroupId", AppSettings.getUserGroupId());
        model.put("AppId", 79);
        // SbjId goes out as an int here, and the reply is the generic ZYCommonBean returned by
        // postCommand.
        model.put("SbjId", id);
        String sign = model.sign(model);
        RetrofitClient.getRetrofit().create(ApiService.class).postCommand("Common.TiKuGongKao.DeleteErrorSubject", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYCommonBean>() {
                    @Override
                    public void onFailure(String message) {
                        view.hideLoading();
                        view.showError(message);
                    }

                    @Override
                    public void onSuccess(ZYCommonBean zyCommonBean) {
                        view.hideLoading();
                        // There is no ErrMsg branch here. Any code other than "100" with a
                        // non-null result reaches showDeleteResult, and a null result ends
                        // silently once loading is hidden.
                        if (zyCommonBean.geterrCode() != null && zyCommonBean.geterrCode().equals("100")) {
                            view.showErrorDialog(zyCommonBean.geterrMsg());
                        } else {
                            if (zyCommonBean.getResult() != null) {
                                view.showDeleteResult(zyCommonBean);
                            }
                        }
                    }
                }
                ));
    }

    @Override
    public void deleteErrorRecord(String rId, String sbjId) {
        view.showLoading();
        RequestParams model = new RequestParams();
        model.put("UserAuthKey", AppSettings.getUserAuthKey());
        model.put("UserGroupId", AppSettings.getUserGroupId());
        model.put("AppId", 79);
        // The record id and subject id are sent together, both as strings taken from the caller.
        model.put("RId", rId);
        model.put("SbjId", sbjId);
        String sign = model.sign(model);
        RetrofitClient.getRetrofit().create(ApiService.class).postCommand("Common.TiKu.DeleteOneErrorRecord", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYCommonBean>() {
                    @Override
                    public void onFailure(String message) {
                        view.hideLoading();
                        view.showError(message);
                    }

                    @Override
                    public void onSuccess(ZYCommonBean zyCommonBean) {
                        view.hideLoading();
                        // Outcome handling is the same as in deleteErrorSubject, so both deletions
                        // report through showDeleteResult and the view cannot tell them apart from
                        // the callback alone.
                        if (zyCommonBean.geterrCode() != null && zyCommonBean.geterrCode().equals("100")) {
                            view.showErrorDialog(zyCommonBean.geterrMsg());
                        } else {
                            if (zyCommonBean.getResult() != null) {
                                view.showDeleteResult(zyCommonBean);
                            }
                        }
                    }
                }
                ));
    }


}
