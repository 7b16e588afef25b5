/*
 * Loads one list for a ResultCallback: the user's AppSettings keys, AppId 79 and an id are signed
 * into one string and sent through ApiService on an IO thread. The ResponseObserver receives the
 * result on the main thread.
 */
package com.gartalor.lite.i.mock;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ModeReportBean;
import com.gartalor.lite.contract.mock.PreviewContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MockPreviewDataSource implements PreviewContract.DataSource {

    @Override
    public void loadPreviewExams(String subjectId, ResultCallback<ModeReportBean> callback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("AppId", 79);
        // The subjectId argument is sent under the PaperId key, not SubjectId, so callers must
        // pass the id the PaperId field expects.
        params.put("PaperId", subjectId);
        String sign = params.sign(params);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchModeReport("Common.TiKu.GetMoKaoDaSaiYuLanExamList", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver<>(callback));

    }
}
