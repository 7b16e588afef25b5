/*
 * Requests one report card for a ResultCallback by signing the user's AppSettings keys, AppId 79
 * and two ids, and sending the signature through ApiService on an IO thread. The ResponseObserver
 * receives the result on the main thread.
 */
package com.gartalor.lite.i.mock;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ModeReportCardBean;
import com.gartalor.lite.contract.mock.ReportCardContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MockReportCardDataSource implements ReportCardContract.DataSource {

    @Override
    public void loadReportCard(String subjectId, String questionId, ResultCallback<ModeReportCardBean> callback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("AppId", 79);
        // subjectId is sent under PaperId and questionId under RId; both must be put before sign
        // to be part of the request.
        params.put("PaperId", subjectId);
        params.put("RId", questionId);
        String sign = params.sign(params);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchModeReportCard("Common.TiKu.GetMoKaoDaSaiChengJiDanList", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver<>(callback));
    }
}
