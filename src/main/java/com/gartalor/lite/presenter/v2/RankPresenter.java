/*
 * Loads a paper's personal ranking and its paged total ranking, passing both to one view through
 * showRank. Each method signs RequestParams built from stored user values, AppId and PaperId, and
 * sends only the sign with a method name. The reply is handled on the main thread, bound to the
 * view's lifecycle. Both calls use fetchModeRank and ModeRankBean, differing only in method name,
 * paging fields and the first argument to showRank.
 */
package com.gartalor.lite.presenter.v2;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ModeRankBean;
import com.gartalor.lite.contract.v2.RankContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class RankPresenter implements RankContract.Presenter {
    private RankContract.Listener listener;
    /**
     * Receives all results. It is cast to LifecycleOwner on each request, so it must implement
     * that interface.
     */
    private RankContract.View view;
    public RankPresenter(RankContract.View view) {
        this.view = view;
    }

    /**
     * Fetches the personal ranking for paperId. No showLoading call is made here, though both
     * callbacks still call hideLoading.
     */
    @Override
    public void loadPersonalRank(String paperId) {
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("UserAuthKey", AppSettings.getUserAuthKey());
        mRequestParams.put("UserGroupId", AppSettings.getUserGroupId());
        mRequestParams.put("AppId", 79);
        mRequestParams.put("PaperId", paperId);
        String sign = mRequestParams.sign(mRequestParams);
        RetrofitClient.getInstance().create(ApiService.class)
                .fetchModeRank("Common.TiKu.GetMoKaoDaSaiPaiHangBangGeRenList", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ModeRankBean>() {
                    @Override
                    public void onSuccess(ModeRankBean result) {
                        view.hideLoading();
                        // Code "100" shows ErrMsg. Otherwise a non-null ResultData sends the whole
                        // bean, not just ResultData, to showRank with type 0.
                        if (result != null && result.getErrCode() != null && result.getErrCode().equals("100"))
                            view.showMessage(result.getErrMsg());
                        else if (result != null && result.getResultData() != null)
                            view.showRank(0, result);
                    }

                    @Override
                    public void onFailure(String error) {
                        view.hideLoading();
                        view.showError(error);
                    }
                }));
    }

    /**
     * Fetches one page of the total ranking. pageIndex is sent as given while PageSize stays fixed
     * at 20, so the caller picks which page of 20 entries to ask for.
     */
    @Override
    public void loadTotalRank(String paperId, int pageIndex) {
        this.view.showLoading();
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("UserAuthKey", AppSettings.getUserAuthKey());
        mRequestParams.put("UserGroupId", AppSettings.getUserGroupId());
        mRequestParams.put("AppId", 79);
        mRequestParams.put("PaperId", paperId);
        mRequestParams.put("PageIndex", pageIndex);
        mRequestParams.put("PageSize", 20);
        // PageIndex and PageSize must be put before signing, since only the sign is sent.
        String sign = mRequestParams.sign(mRequestParams);
        RetrofitClient.getInstance().create(ApiService.class)
                .fetchModeRank("Common.TiKu.GetMoKaoDaSaiPaiHangBangZongList", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ModeRankBean>() {
                    @Override
                    public void onSuccess(ModeRankBean result) {
                        view.hideLoading();
                        // Same routing as loadPersonalRank, but showRank gets 1, which lets the
                        // view tell the total list from the personal one.
                        if (result != null && result.getErrCode() != null && result.getErrCode().equals("100"))
                            view.showMessage(result.getErrMsg());
                        else if (result != null && result.getResultData() != null)
                            view.showRank(1, result);
                    }

                    @Override
                    public void onFailure(String error) {
                        view.hideLoading();
                        view.showError(error);
                    }
                }));
    }
}
