/*
 * Loads one page of items for a ResultCallback. It signs the user's AppSettings keys, AppId 79, a
 * type id and the paging values, and sends the signature through ApiService. The call runs on an
 * IO thread, and the ResponseObserver receives the result on the main thread.
 */
package com.gartalor.lite.i.question;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.QuestionCollectBean;
import com.gartalor.lite.contract.question.QuestionCollectContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class QuestionListDataSource implements QuestionCollectContract.DataSource {

    @Override
    public void loadQuestionPage(String subjectId, int pageIndex, ResultCallback<QuestionCollectBean> callback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("AppId", 79);
        // subjectId is sent under the TypeId key.
        params.put("TypeId", subjectId);
        params.put("PageIndex", pageIndex);
        // PageSize is fixed at 10 while pageIndex is passed through unchanged, so the caller owns
        // the page counter.
        params.put("PageSize", 10);
        String sign = params.sign(params);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchQuestionCollect("Common.DaYi.QuestionoPerationList", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver<>(callback));
    }
}
