/*
 * Loads a subject's finished exams and, per paper, whether its ranking can be shown, reporting
 * both to a ModeView. Each method builds RequestParams from AppSettings values plus one id, signs
 * them, sends the sign with a method name, and handles the reply on the main thread. These
 * requests carry no TimeStamp or UserTableId. The view is shared by both methods and must be a
 * LifecycleOwner, since each subscription is bound to its lifecycle.
 */
package com.gartalor.lite.presenter.v2;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYCommonBean;
import com.gartalor.lite.been.event.ModeJoinBean;
import com.gartalor.lite.contract.mode.ModeContract;
import com.gartalor.lite.contract.v2.FinishedExamContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class FinishedExamPresenter implements FinishedExamContract.Presenter {
    /**
     * This is the target for every callback. It is cast to LifecycleOwner on each request, so it
     * must implement that interface.
     */
    private ModeContract.ModeView view;
    public FinishedExamPresenter(ModeContract.ModeView view) {
        this.view = view;
    }

    /**
     * Shows the spinner, then fetches the finished list for subject kId; both outcomes hide it
     * again.
     */
    @Override
    public void loadFinishedExams(String kId) {
        this.view.showLoading();
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("UserAuthKey", AppSettings.getUserAuthKey());
        mRequestParams.put("UserGroupId", AppSettings.getUserGroupId());
        mRequestParams.put("AppId", 79);
        mRequestParams.put("SubjectId", kId);
        // The sign is the only form in which the params reach the request, so any new put must
        // come before it.
        String sign = mRequestParams.sign(mRequestParams);
        // Schedulers.newThread gives each call its own thread, while observeOn moves the result to
        // the main thread where the view is updated. AutoDispose drops the result once the view's
        // lifecycle scope ends.
        RetrofitClient.getInstance().create(ApiService.class)
                .fetchModeJoin("Common.TiKu.GetMoKaoDaSaiYiJieShuExamList", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ModeJoinBean>() {
                    @Override
                    public void onSuccess(ModeJoinBean result) {
                        view.hideLoading();
                        // ErrCode "100" routes to showMessage. Any other code with non-null
                        // ResultData goes to onModeListLoaded, and a null body or null ResultData leaves
                        // the view as is.
                        if (result != null && result.getErrCode() != null && result.getErrCode().equals("100"))
                            view.showMessage(result.getErrMsg());
                        else if (result != null && result.getResultData() != null)
                            view.onModeListLoaded(result.getResultData());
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
     * Asks whether the ranking for paperId can be shown; the view gets the answer through
     * onRankStatusLoaded.
     */
    @Override
    public void loadRankStatus(String paperId) {
        this.view.showLoading();
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("UserAuthKey", AppSettings.getUserAuthKey());
        mRequestParams.put("UserGroupId", AppSettings.getUserGroupId());
        mRequestParams.put("AppId", 79);
        mRequestParams.put("PaperId", paperId);
        // Signed the same way as loadFinishedExams, with PaperId in place of SubjectId.
        String sign = mRequestParams.sign(mRequestParams);
        RetrofitClient.getInstance().create(ApiService.class)
                .fetchModePaiMingIsShow("Common.TiKu.GetMoKaoDaSaiPaiMingIsShow", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYCommonBean>() {
                    @Override
                    public void onSuccess(ZYCommonBean result) {
                        view.hideLoading();
                        // Unlike the list call, any non-null result other than code "100" reaches
                        // onRankStatusLoaded, even without ResultData. paperId is passed back so the
                        // view knows which paper the status is for.
                        if (result != null && result.geterrCode() != null && result.geterrCode().equals("100"))
                            view.showMessage(result.geterrMsg());
                        else if (result != null)
                            view.onRankStatusLoaded(result, paperId);
                    }

                    @Override
                    public void onFailure(String error) {
                        view.hideLoading();
                        // On failure the view gets only the error text, not the paperId.
                        view.showError(error);
                    }
                }));
    }
}
