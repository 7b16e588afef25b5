/*
 * Fetches two lists for a caller-supplied ResultCallback. Each method puts the user's auth key and
 * group id from AppSettings, the fixed AppId 79 and one id into a RequestParams. It signs them and
 * sends the signature with a method name and "1" through the shared Retrofit ApiService. The
 * request runs on an IO thread, and the ResponseObserver receives its result on the Android main
 * thread.
 */
package com.gartalor.lite.i.mock;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYCommonBean;
import com.gartalor.lite.been.event.ModeJoinBean;
import com.gartalor.lite.contract.mock.ContestContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MockContestDataSource implements ContestContract.DataSource {

    @Override
    public void loadFinishedExams(String subjectId, ResultCallback<ModeJoinBean> callback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("AppId", 79);
        params.put("SubjectId", subjectId);
        // Only the string returned by sign, not params itself, goes into the request, so every
        // value must be put before this line.
        String sign = params.sign(params);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchModeJoin("Common.TiKu.GetMoKaoDaSaiYiJieShuExamList", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver<>(callback));
    }

    /**
     * Built the same way as loadFinishedExams, but keyed by PaperId instead of SubjectId and
     * answered as a ZYCommonBean.
     */
    @Override
    public void loadRankVisibility(String paperId, ResultCallback<ZYCommonBean> callback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("AppId", 79);
        params.put("PaperId", paperId);
        String sign = params.sign(params);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchModeRankIsShow("Common.TiKu.GetMoKaoDaSaiPaiMingIsShow", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver<>(callback));
    }
}
