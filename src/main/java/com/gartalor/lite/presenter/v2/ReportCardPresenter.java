/*
 * Fetches the report card for one PaperId and RId pair and passes it to the view. RequestParams
 * hold the stored user values, AppId, PaperId and RId. They are signed, and only the sign travels
 * with the method name. The reply is handled on the main thread and the subscription is bound to
 * the view's lifecycle, so the view must be a LifecycleOwner.
 */
package com.gartalor.lite.presenter.v2;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ModeReportCardBean;
import com.gartalor.lite.contract.v2.ReportCardContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class ReportCardPresenter implements ReportCardContract.Presenter {
    private ReportCardContract.View view;
    public ReportCardPresenter(ReportCardContract.View view) {
        this.view = view;
    }

    /**
     * No showLoading call is made here; either callback still calls hideLoading.
     */
    @Override
    public void loadReportCard(String paperId, String rId) {
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("UserAuthKey", AppSettings.getUserAuthKey());
        mRequestParams.put("UserGroupId", AppSettings.getUserGroupId());
        mRequestParams.put("AppId", 79);
        mRequestParams.put("PaperId", paperId);
        mRequestParams.put("RId", rId);
        // Both ids must be put before this line, as the sign is all that is sent.
        String sign = mRequestParams.sign(mRequestParams);
        RetrofitClient.getInstance().create(ApiService.class)
                .fetchModeReportCard("Common.TiKu.GetMoKaoDaSaiChengJiDanList", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ModeReportCardBean>() {
                    @Override
                    public void onSuccess(ModeReportCardBean result) {
                        view.hideLoading();
                        // Code "100" shows ErrMsg. Otherwise the whole bean goes to showReportCard
                        // when ResultData is non-null, and nothing is shown for a null body or
                        // null ResultData.
                        if (result != null && result.getErrCode() != null && result.getErrCode().equals("100"))
                            view.showMessage(result.getErrMsg());
                        else if (result != null && result.getResultData() != null)
                            view.showReportCard(result);
                    }

                    @Override
                    public void onFailure(String error) {
                        view.hideLoading();
                        // The error string is shown unchanged.
                        view.showError(error);
                    }
                }));
    }
}
