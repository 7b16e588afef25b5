/*
 * Fetches the preview of one paper and hands it to the view. The params hold the stored user
 * values, a fixed AppId and the PaperId. They are signed, and only the sign is sent with the
 * method name. The reply arrives on the main thread and the subscription ends with the view's
 * lifecycle, so the view must be a LifecycleOwner.
 */
package com.gartalor.lite.presenter.v2;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ModeReportBean;
import com.gartalor.lite.contract.v2.PreviewExamContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class PreviewExamPresenter implements PreviewExamContract.Presenter {

    private PreviewExamContract.View view;
    public PreviewExamPresenter(PreviewExamContract.View view) {
        this.view = view;
    }

    /**
     * Shows the spinner before the request; either callback hides it.
     */
    @Override
    public void loadPreviewExams(String paperId) {
        view.showLoading();
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("UserAuthKey", AppSettings.getUserAuthKey());
        mRequestParams.put("UserGroupId", AppSettings.getUserGroupId());
        mRequestParams.put("AppId", 79);
        mRequestParams.put("PaperId", paperId);
        // Every put must precede this line, since only the sign string is sent.
        String sign = mRequestParams.sign(mRequestParams);
        RetrofitClient.getInstance().create(ApiService.class)
                .fetchModeReport("Common.TiKu.GetMoKaoDaSaiYuLanExamList", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ModeReportBean>() {
                    @Override
                    public void onSuccess(ModeReportBean result) {
                        view.hideLoading();
                        // ErrCode "100" shows ErrMsg. Any other code reaches showPreview only when
                        // ResultData is non-null, so a null body or null ResultData leaves the
                        // screen unchanged once the spinner is hidden.
                        if (result != null && result.getErrCode() != null && result.getErrCode().equals("100"))
                            view.showMessage(result.getErrMsg());
                        else if (result != null && result.getResultData() != null)
                            view.showPreview(result.getResultData());
                    }

                    @Override
                    public void onFailure(String error) {
                        view.hideLoading();
                        // The error string from the failed request is shown as given.
                        view.showError(error);
                    }
                }));
    }
}
