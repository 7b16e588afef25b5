/*
 * Fetches a subject's exam paper list and signs the user up for a paper, each through one signed
 * request whose reply becomes calls on the ZhuanLianView. Both methods follow the same path. They
 * build RequestParams from the stored AppSettings values plus the call's own ids, compute a sign,
 * and send it with a method name. The reply is then handled on the main thread. The view is the
 * only shared state, and it must also be a LifecycleOwner, since each request is bound to its
 * lifecycle.
 */
package com.gartalor.lite.presenter.v2;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.BaseResponse;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYModeBean;
import com.gartalor.lite.contract.ExamContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class ExamPresenter implements ExamContract.Presenter {
    /**
     * Receives the loading, message, error and result callbacks. It is also cast to LifecycleOwner
     * for every request, so a view that does not implement that interface fails with a
     * ClassCastException as soon as a request is made.
     */
    private ExamContract.ZhuanLianView view;
    public ExamPresenter(ExamContract.ZhuanLianView view) {
        this.view = view;
    }

    /**
     * Loads the paper list for subject kId. The spinner is shown only when finish is true, so a
     * call with finish false loads quietly, yet both callbacks still call hideLoading.
     */
    @Override
    public void loadExamList(String kId, boolean finish) {
        if (finish) view.showLoading();
        // A new RequestParams is built on each call, so values from one request never carry into
        // the next.
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("UserAuthKey", AppSettings.getUserAuthKey());
        mRequestParams.put("UserTableId", AppSettings.getUserTableId());
        mRequestParams.put("UserGroupId", AppSettings.getUserGroupId());
        // The current time in milliseconds, so two calls for the same subject still sign different
        // params.
        mRequestParams.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        mRequestParams.put("AppId", 79);
        mRequestParams.put("SubjectId", kId);
        // Only the returned sign string goes into the request below, so every put must happen
        // before this line for its value to reach the server.
        String sign = mRequestParams.sign(mRequestParams);
        // The request is subscribed on the io pool and observed on the main thread, so the
        // callbacks may touch the view. AutoDispose ends the subscription with the view's
        // lifecycle scope.
        RetrofitClient.getInstance().create(ApiService.class).fetchMode("Common.TiKu.GetMoKaoDaSaiExamList", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYModeBean>() {
                    @Override
                    public void onSuccess(ZYModeBean result) {
                        view.hideLoading();
                        // Code "100" shows ErrMsg. showPaperList needs both ResultData and its
                        // PaperList non-null; otherwise nothing is shown.
                        if (result != null && result.getErrCode() != null && result.getErrCode().equals("100"))
                            view.showMessage(result.getErrMsg());
                        else if (result != null && result.getResultData() != null && result.getResultData().getPaperList() != null)
                            view.showPaperList(result.getResultData());
                    }

                    @Override
                    public void onFailure(String error) {
                        view.hideLoading();
                        // The error string is passed to the view unchanged.
                        view.showError(error);
                    }
                }));
    }

    /**
     * Signs up for a paper. zjId is sent as "erJiID" and id as "TypeId", and id is handed back to
     * onSignUpExam.
     */
    @Override
    public void signUpExam(String id, String zjId, String paperId) {
        // Unlike loadExamList, the spinner is always shown here.
        this.view.showLoading();
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("UserAuthKey", AppSettings.getUserAuthKey());
        mRequestParams.put("UserTableId", AppSettings.getUserTableId());
        mRequestParams.put("UserGroupId", AppSettings.getUserGroupId());
        mRequestParams.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        mRequestParams.put("AppId", 79);
        mRequestParams.put("erJiID", zjId);
        mRequestParams.put("PaperId", paperId);
        mRequestParams.put("TypeId", id);
        // The same signing rule as loadExamList applies: erJiID, PaperId and TypeId must all be
        // put before this call.
        String sign = mRequestParams.sign(mRequestParams);
        // fetchBaseResponse yields a plain BaseResponse, so the view gets the reply itself rather
        // than a parsed list.
        RetrofitClient.getInstance().create(ApiService.class)
                .fetchBaseResponse("Common.TiKu.MoKaoBaoMing", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        view.hideLoading();
                        // Any result that is not code "100" goes to onSignUpExam, including a
                        // null one, so the view must accept null.
                        if (result != null && result.getErrCode() != null && result.getErrCode().equals("100"))
                            view.showMessage(result.getErrMsg());
                        else view.onSignUpExam(result, id);
                    }

                    @Override
                    public void onFailure(String error) {
                        view.hideLoading();
                        // A failed sign-up never reaches onSignUpExam; only the error text is
                        // shown.
                        view.showError(error);
                    }
                }));
    }
}
