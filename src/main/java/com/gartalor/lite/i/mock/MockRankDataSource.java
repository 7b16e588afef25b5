/*
 * Fetches rank data in two forms, a single personal entry and a paged full list. Both go through
 * fetchModeRank into ModeRankBean. Each method signs the user's AppSettings keys, AppId 79 and the
 * paper id and runs the call on an IO thread. The ResponseObserver receives the result on the main
 * thread. No state is kept, so the paging position belongs to the caller.
 */
package com.gartalor.lite.i.mock;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ModeRankBean;
import com.gartalor.lite.contract.mock.RankContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MockRankDataSource implements RankContract.DataSource {

    @Override
    public void loadPersonalRank(String paperId, ResultCallback<ModeRankBean> callback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("AppId", 79);
        params.put("PaperId", paperId);
        String sign = params.sign(params);
        // No paging fields are sent here; only the method name separates this request from
        // loadRankPage's.
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchModeRank("Common.TiKu.GetMoKaoDaSaiPaiHangBangGeRenList", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver<>(callback));
    }

    @Override
    public void loadRankPage(String paperId, int pageIndex, ResultCallback<ModeRankBean> callback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("AppId", 79);
        params.put("PaperId", paperId);
        // pageIndex goes out exactly as given and PageSize is fixed at 20, so the caller must
        // track and advance the page itself.
        params.put("PageIndex", pageIndex);
        params.put("PageSize", 20);
        String sign = params.sign(params);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchModeRank("Common.TiKu.GetMoKaoDaSaiPaiHangBangZongList", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver<>(callback));
    }
}
