/*
 * Fetches a list of exam questions from the server and hands it to a view. loadExamQuestions
 * builds a JSON request that carries credentials and calls the GetTiXingExamQuestionList operation
 * through ApiService on the io scheduler. It handles the reply on the main thread, with
 * AutoDispose tying the subscription to the view's lifecycle. The reply is checked in order:
 * errCode "100" goes to onTokenInvalid, a non-empty errMsg goes to showError, and otherwise a
 * non-null question list is delivered.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYTiKuKaoShi;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.ExamQuestionContract.ExamApi;
import com.gartalor.lite.contract.ExamQuestionContract.ExamQuestionPresenterContract;
import com.gartalor.lite.contract.ExamQuestionContract.ExamQuestionView;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class ExamQuestionPresenter implements ExamQuestionPresenterContract {

    private ExamApi repository;
    /**
     * The view must also implement LifecycleOwner, because it is cast to one when subscribing.
     */
    private ExamQuestionView view;

    public ExamQuestionPresenter(ExamQuestionView view) {
        this.view = view;
    }

    /**
     * typeId, typeRelationId and recordCount are sent as integers and subjectId as a string, all
     * exactly as given, with no range checks here. Loading is shown first, and both callbacks hide
     * it.
     */
    @Override
    public void loadExamQuestions(int typeId, int typeRelationId, int recordCount, String subjectId) {

        view.showLoading();

        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putInt("TypeId", typeId);
        params.putInt("RecordCount", recordCount);
        params.putInt("TypeRelationId",typeRelationId);
        params.putString("SubjectId", subjectId);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);

        String json = params.toJson(params);
        ResponseObserver<ZYTiKuKaoShi> observer = new ResponseObserver<>(new ResultCallback<ZYTiKuKaoShi>() {
            @Override
            public void onFailure(String message) {
                view.hideLoading();
                view.showError(message);
            }

            @Override
            public void onSuccess(ZYTiKuKaoShi zyBeen) {
                view.hideLoading();
                if (zyBeen.geterrCode() != null && zyBeen.geterrCode().equals("100")) {
                    view.onTokenInvalid(zyBeen.geterrMsg());
                } else if (!TextUtils.isEmpty(zyBeen.geterrMsg())) {
                    view.showError(zyBeen.geterrMsg());
                } else {
                    // A clean reply with null questions leads to no view callback after
                    // hideLoading.
                    if (zyBeen.getQuestions() != null){
                        view.onExamQuestionsLoaded(zyBeen);
                    }
                }
            }
        });
        RetrofitClient
                .getRetrofit()
                .create(ApiService.class)
                .fetchTiKuKaoShi("Android.WangXiao.GetTiXingExamQuestionList", "1", json)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(observer);
    }
}
