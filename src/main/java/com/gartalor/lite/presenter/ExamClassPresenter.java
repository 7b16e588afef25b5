/*
 * Loads the class list for an exam and the exam list for a subject, each as a signed request whose
 * results reach the view on the main thread. loadExamClasses picks its server method from
 * isErrorList, and both choices parse as ZYCommonClassBean. Both methods handle the reply in the
 * same order: code "100" calls onCustomerOffline, a non-empty message calls showError, and
 * otherwise non-null result data is delivered. The view must be a LifecycleOwner, because each
 * request is tied to its lifecycle through a cast.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYCommonClassBean;
import com.gartalor.lite.been.ZYCommonExamType;
import com.gartalor.lite.contract.ExamTypePresenter;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class ExamClassPresenter implements ExamTypePresenter.ExamClassPresenterContract {

    private ExamTypePresenter.ExamTypeView view;

    public ExamClassPresenter(ExamTypePresenter.ExamTypeView view) {
        this.view = view;
    }

    @Override
    public void loadExamClasses(int subjectId, int isErrorList, int examId) {
        // Loading is shown first and hidden at the start of onSuccess or in onFailure.
        view.showLoading();
        RequestParams model = new RequestParams();
        model.put("UserAuthKey", AppSettings.getUserAuthKey());
        model.put("UserTableId", AppSettings.getUserTableId());
        model.put("UserGroupId", AppSettings.getUserGroupId());
        model.put("SubjectId", subjectId);
        // ExamId is sent even when isErrorList selects the error list. isErrorList is also signed
        // and sent, so the server receives the same flag that chose the method name.
        model.put("ExamId", examId);
        model.put("IsErrorList", isErrorList);
        model.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        model.put("AppId", 79);
        // Every parameter, including TimeStamp, is put before the signature is computed.
        String sign = model.sign(model);
        // For example, isErrorList 1 calls Android.KaoYan.GetErrorList, while 0, 2 or any other
        // value calls Android.KaoYan.GetChooseClass.
        RetrofitClient.getRetrofit().create(ApiService.class).fetchCommonClassList(isErrorList == 1 ? "Android.KaoYan.GetErrorList" : "Android.KaoYan.GetChooseClass", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYCommonClassBean>() {
                    @Override
                    public void onFailure(String message) {
                        view.hideLoading();
                        view.showError(message);
                    }

                    @Override
                    public void onSuccess(ZYCommonClassBean zyCommonClassBean) {
                        view.hideLoading();
                        // TextUtils.isEmpty treats null and "" alike, so a missing code falls
                        // through to the message check.
                        if (!TextUtils.isEmpty(zyCommonClassBean.getErrCode()) && zyCommonClassBean.getErrCode().equals("100")) {
                            view.onCustomerOffline(zyCommonClassBean.getErrMsg());
                        } else if (zyCommonClassBean.getErrMsg() != null && !TextUtils.isEmpty(zyCommonClassBean.getErrMsg())) {
                            view.showError(zyCommonClassBean.getErrMsg());
                        } else {
                            // With no code "100", no message and null result data, nothing is
                            // shown beyond hiding the loading state.
                            if (zyCommonClassBean.getResultData() != null) {
                                view.onClassTypes(zyCommonClassBean);
                            }
                        }
                    }
                }
                ));
    }

    @Override
    public void loadExamList(int subjectId, int isErrorList) {
        // Unlike loadExamClasses, this request carries no ExamId and always uses the same server
        // method whatever isErrorList holds.
        view.showLoading();
        RequestParams model = new RequestParams();
        model.put("UserAuthKey", AppSettings.getUserAuthKey());
        model.put("UserTableId", AppSettings.getUserTableId());
        model.put("UserGroupId", AppSettings.getUserGroupId());
        model.put("SubjectId", subjectId);
        model.put("IsErrorList", isErrorList);
        model.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        model.put("AppId", 79);
        String sign = model.sign(model);
        RetrofitClient.getRetrofit().create(ApiService.class).fetchCommonExamType("Common.TiKu.GetExamListNew", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYCommonExamType>() {
                    @Override
                    public void onFailure(String message) {
                        view.hideLoading();
                        view.showError(message);
                    }

                    @Override
                    public void onSuccess(ZYCommonExamType zyCommonExamType) {
                        // Here hideLoading runs after the branch, at the end of onSuccess.
                        // onCustomerOffline, showError or onExamTypes is therefore called while
                        // loading is still shown.
                        if (!TextUtils.isEmpty(zyCommonExamType.geterrCode()) && zyCommonExamType.geterrCode().equals("100")) {
                            view.onCustomerOffline(zyCommonExamType.geterrMsg());
                        } else if (zyCommonExamType.geterrMsg() != null && !TextUtils.isEmpty(zyCommonExamType.geterrMsg())) {
                            view.showError(zyCommonExamType.geterrMsg());
                        } else {
                            if (zyCommonExamType.getResultData() != null) {
                                view.onExamTypes(zyCommonExamType);
                            }
                        }
                        view.hideLoading();
                    }
                }
                ));
    }

}
