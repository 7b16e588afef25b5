/*
 * Runs two searches that both answer with QuestionSearchBean through fetchQuestionSearch, so one
 * callback type serves either. searchByItem sends a single ExamId. searchByContent sends a
 * subject, a type, a page and free text with a fixed page size. Both sign the user's AppSettings
 * keys and AppId 79 with their own fields, run on an IO thread, and reach the ResponseObserver on
 * the main thread.
 */
package com.gartalor.lite.i.question;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.QuestionSearchBean;
import com.gartalor.lite.contract.question.QuestionSearchContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class QuestionSearchDataSource implements QuestionSearchContract.DataSource {


    @Override
    public void searchByItem(String examId, ResultCallback<QuestionSearchBean> callback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("AppId", 79);
        // Only ExamId is added to the common keys; no paging is sent.
        params.put("ExamId", examId);
        String sign = params.sign(params);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchQuestionSearch("Common.DaYi.SearchByItemAndInterestedList", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver<>(callback));
    }

    @Override
    public void searchByContent(String subjectId, String tiWenTypeId, int pageIndex, String tiWenContent, ResultCallback<QuestionSearchBean> callback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("AppId", 79);
        params.put("SubjectId", subjectId);
        params.put("TiWenTypeId", tiWenTypeId);
        params.put("PageIndex", pageIndex);
        params.put("PageSize", 10);
        // TiWenContent is put last but still before sign, so the text is part of the signature;
        // pageIndex goes out as given with PageSize fixed at 10.
        params.put("TiWenContent", tiWenContent);
        String sign = params.sign(params);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchQuestionSearch("Common.DaYi.SearchList", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver<>(callback));
    }

}
