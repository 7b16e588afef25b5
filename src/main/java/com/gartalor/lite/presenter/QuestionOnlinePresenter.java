/*
 * Sends five signed question-and-answer requests and hands each reply to a QuestionView. Each
 * method puts the AppSettings user keys, its own fields, a TimeStamp and AppId 79 into a fresh
 * RequestParams and signs them. It then calls ApiService with a method name, the string "1" and
 * the sign. Work runs on the io scheduler and replies come back on the main thread. AutoDispose
 * binds each call to the view's lifecycle, so the view must also be a LifecycleOwner. On success,
 * ErrCode "100" goes to showMessage, and every other reply goes to that method's own show
 * callback.
 */
package com.gartalor.lite.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYQuestionAnsterBeen;
import com.gartalor.lite.been.ZYQuestionAnsterListBeen;
import com.gartalor.lite.contract.question.QuestionContract;
import com.gartalor.lite.contract.question.QuestionPresenterContract;
import com.gartalor.lite.contract.question.QuestionView;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public class QuestionOnlinePresenter implements QuestionPresenterContract {

    private QuestionContract questionModel;

    /**
     * Receives every result. It is cast to LifecycleOwner on each request, so the object given to
     * the constructor must implement it.
     */
    private QuestionView questionView;

    public QuestionOnlinePresenter(QuestionView questionView) {
        this.questionView = questionView;
    }

    @Override
    public void updateUserQuestion(String tableId, String type) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.put("UserTableId", AppSettings.getUserTableId());
        requestParams.put("UserGroupId", AppSettings.getUserGroupId());
        requestParams.put("tableId", tableId);
        requestParams.put("type", type);
        requestParams.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        requestParams.put("AppId", 79);
        // sign is taken after the last put, so every field, TimeStamp and AppId included, is in
        // the params it receives. Only the returned string reaches fetchQuestionAnswer.
        String sign = requestParams.sign(requestParams);
        // Unlike LivePresenter, no time argument is passed to the API here. The only time value
        // sent is the TimeStamp field inside the signed params.
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchQuestionAnswer("AppQuestionOnline.QuestionOnlineAPI.UpdateYouYongWuYong", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) questionView)))
                .subscribe(new ResponseObserver<>(new ResultCallback<com.gartalor.lite.been.ZYQuestionAnsterBeen>() {
                    @Override
                    public void onSuccess(ZYQuestionAnsterBeen bean) {
                        // The null check short-circuits, so a null bean skips the "100" test and
                        // reaches showUpdateResult as null; the view must accept that.
                        if (bean != null && bean.getErrCode() != null && bean.getErrCode().equals("100")) {
                            questionView.showMessage(bean.getErrMsg());
                        } else {
                            questionView.showUpdateResult(bean);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                }));
    }

    @Override
    public void getUserSex() {
        // Only the shared fields, TimeStamp and AppId are put; this call adds no field of its own.
        RequestParams requestParams = new RequestParams();
        requestParams.put("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.put("UserTableId", AppSettings.getUserTableId());
        requestParams.put("UserGroupId", AppSettings.getUserGroupId());
        requestParams.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        requestParams.put("AppId", 79);
        String sign = requestParams.sign(requestParams);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchQuestionAnswer("AppQuestionOnline.QuestionOnlineAPI.GetuUserSex", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) questionView)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYQuestionAnsterBeen>() {

                    @Override
                    public void onSuccess(ZYQuestionAnsterBeen bean) {
                        // Routed like updateUserQuestion: "100" goes to showMessage, and anything
                        // else, null included, goes to showUserSex.
                        if (bean != null && bean.getErrCode() != null && bean.getErrCode().equals("100")) {
                            questionView.showMessage(bean.getErrMsg());
                        } else {
                            questionView.showUserSex(bean);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                }));
    }

    @Override
    public void loadQuestionRecords(String lessonId, String classId) {
        // Only loadQuestionRecords shows and hides loading; the other four calls leave the loading
        // state alone.
        questionView.showLoading();
        RequestParams requestParams = new RequestParams();
        requestParams.put("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.put("UserTableId", AppSettings.getUserTableId());
        requestParams.put("UserGroupId", AppSettings.getUserGroupId());
        requestParams.put("LessonId", lessonId);
        requestParams.put("ClassId", classId);
        requestParams.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        requestParams.put("AppId", 79);
        String sign = requestParams.sign(requestParams);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchQuestionAnswerList("AppQuestionOnline.QuestionOnlineAPI.GetZhiNengQuestionOnlineRecordList", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) questionView)))
                .subscribe(new ResponseObserver<>(new ResultCallback<com.gartalor.lite.been.ZYQuestionAnsterListBeen>() {

                    @Override
                    public void onFailure(String msg) {
                        // After the error, showQuestionRecords(null) is called, so the list
                        // callback runs on both outcomes and must handle null.
                        questionView.hideLoading();
                        questionView.showError(msg);
                        questionView.showQuestionRecords(null);
                    }

                    @Override
                    public void onSuccess(ZYQuestionAnsterListBeen bean) {
                        // hideLoading runs before the reply is checked. bean must be non-null here
                        // because getErrCode is called on it directly, unlike the other callbacks
                        // in this class.
                        questionView.hideLoading();
                        if (bean.getErrCode() != null && bean.getErrCode().equals("100")) {
                            questionView.showMessage(bean.getErrMsg());
                        } else {
                            questionView.showQuestionRecords(bean);
                        }
                    }
                }));
    }

    @Override
    public void addQuestion(String content, String lessonId, String classId) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.put("UserTableId", AppSettings.getUserTableId());
        requestParams.put("UserGroupId", AppSettings.getUserGroupId());
        // Content carries the question text as passed in and is signed together with LessonId and
        // ClassId.
        requestParams.put("Content", content);
        requestParams.put("LessonId", lessonId);
        requestParams.put("ClassId", classId);
        requestParams.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        requestParams.put("AppId", 79);
        String sign = requestParams.sign(requestParams);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchQuestionAnswer("AppQuestionOnline.QuestionOnlineAPI.AddZhiNengQuestionOnline", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) questionView)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYQuestionAnsterBeen>() {

                    @Override
                    public void onSuccess(ZYQuestionAnsterBeen bean) {
                        // A reply other than "100", null included, reaches showAddResult. A failed
                        // call goes only to showError, below.
                        if (bean != null && bean.getErrCode() != null && bean.getErrCode().equals("100")) {
                            questionView.showMessage(bean.getErrMsg());
                        } else {
                            questionView.showAddResult(bean);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        questionView.showError(msg);
                    }
                }));
    }

    @Override
    public void loadQuestionDetails(String questionId, String lessonId, String classId) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.put("UserTableId", AppSettings.getUserTableId());
        requestParams.put("UserGroupId", AppSettings.getUserGroupId());
        // QuestionID picks out the question whose details are loaded, alongside the same LessonId
        // and ClassId used by the record list and add calls.
        requestParams.put("QuestionID", questionId);
        requestParams.put("LessonId", lessonId);
        requestParams.put("ClassId", classId);
        requestParams.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        requestParams.put("AppId", 79);
        String sign = requestParams.sign(requestParams);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchQuestionAnswer("AppQuestionOnline.QuestionOnlineAPI.ZhiNengQuestionOnlineDetails", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) questionView)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYQuestionAnsterBeen>() {

                    @Override
                    public void onSuccess(ZYQuestionAnsterBeen bean) {
                        // A null bean reaches showQuestionDetails. On failure only showError is
                        // called, and no details callback is made.
                        if (bean != null && bean.getErrCode() != null && bean.getErrCode().equals("100")) {
                            questionView.showMessage(bean.getErrMsg());
                        } else {
                            questionView.showQuestionDetails(bean);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        questionView.showError(msg);
                    }
                }));
    }
}
