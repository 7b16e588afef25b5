/*
 * Wraps the question and answer endpoints for one QuestionApiContract.QuestionApiView. Each method
 * calls onLoadingShow, signs the stored credentials, TimeStamp, AppId and its own ids, and calls
 * an ApiService endpoint on a new thread. The view gets onLoadFinished on the main thread before
 * any other callback. loadQuestionDetail and loadMyQuestions use the paperKey from the constructor
 * as the endpoint name. operateQuestion and saveReplyStar use fixed DaYi endpoints, and all four
 * bind to the view's lifecycle through AutoDispose.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.QuestionOperationBean;
import com.gartalor.lite.been.ZYMyQuestion;
import com.gartalor.lite.been.ZYMyQuestionDetial;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.QuestionApiContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

/**
 * descritption 评论相关接口
 */
public class QuestionPresenter implements QuestionApiContract.Presenter {

    /**
     * Cast to LifecycleOwner for every request, so the view must implement it.
     */
    private QuestionApiContract.QuestionApiView view;
    /**
     * Passed as the first argument of fetchMyQuestionDetail and fetchMyQuestion in place of the
     * literal endpoint names used elsewhere, so it must be set before either load runs.
     */
    private String paperKey;

    public QuestionPresenter(String paperKey, QuestionApiContract.QuestionApiView view) {
        this.view = view;
        this.paperKey = paperKey;
    }

    /**
     * Sends QId and SbjId with version "3", and the reply comes back as ZYMyQuestionDetial.
     */
    @Override
    public void loadQuestionDetail(int sbjId, int qId) {
        view.onLoadingShow();
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("QId", qId);   //问题Id
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));  //时间戳
        params.put("SbjId", sbjId);  //小科目的Id
        params.put("AppId", 79);
        String sign = params.sign(params);
        RetrofitClient.getInstance().create(ApiService.class).fetchMyQuestionDetail(paperKey, "3", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<ZYMyQuestionDetial>(new ResultCallback<ZYMyQuestionDetial>() {
                    // A failure only ends loading here, and no message is passed on.
                    @Override
                    public void onFailure(String errMsg) {
                        view.onLoadFinished();
                    }

                    @Override
                    public void onSuccess(ZYMyQuestionDetial data) {
                        view.onLoadFinished();
                        // ErrCode "100" sends the message to onActionRequest. Otherwise, a
                        // non-empty message goes to onMessage, and a non-null ReplyList goes to
                        // onDetailLoaded. A response with neither does nothing after
                        // onLoadFinished.
                        if (data.geterrCode() != null && data.geterrCode().equals("100")) {
                            view.onActionRequest(data.geterrMsg());
                        } else if (data.geterrMsg() != null && !TextUtils.isEmpty(data.geterrMsg())) {
                            view.onMessage(data.geterrMsg());
                        } else if (data.getReplyList() != null) {
                            view.onDetailLoaded(data);
                        }
                    }
                }));
    }

    /**
     *  对问题进行操作
     * @param operationType 10 对应 TypeId 1，11 对应 TypeId 2，其余为 TypeId 3
     * @param qId  问题Id
     * @param isCancel  true 时传 Cancel 0，false 时传 Cancel 1
     */
    @Override
    public void operateQuestion(int qId ,int operationType, final boolean isCancel) {
        // operateQuestion hands operationType and isCancel back unchanged to onOperationResult,
        // so the view can tell which action and direction completed.
        view.onLoadingShow();
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));// 时间戳
        params.put("QId", qId);// 问题Id
        // For example, operationType 11 with isCancel false sends TypeId 2 and Cancel 1, and
        // operationType 0 sends TypeId 3.
        if (operationType == 10) {
            params.put("TypeId", 1);
        } else if (operationType == 11) {
            params.put("TypeId", 2);
        } else
            params.put("TypeId", 3);
        if (isCancel) {
            params.put("Cancel", 0);
        } else
            params.put("Cancel", 1);
        params.put("AppId", 79);
        String sign = params.sign(params);
        // operationType and isCancel are captured by the callback below, so neither may be
        // reassigned in this method.
        RetrofitClient.getInstance().create(ApiService.class).fetchQuestionOperation("Common.DaYi.QuestionoPeration", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<QuestionOperationBean>(new ResultCallback<QuestionOperationBean>() {
                    // A failed request only ends loading, and onOperationResult is not called.
                    @Override
                    public void onFailure(String errMsg) {
                        view.onLoadFinished();
                    }

                    @Override
                    public void onSuccess(QuestionOperationBean data) {
                        view.onLoadFinished();
                        // onActionRequest receives the code "100" here, not the message. A null
                        // Result counts as success. Only a non-null Result other than "true" is
                        // reported as an error.
                        if (data.getErrCode() != null && data.getErrCode().equals("100")) {
                            view.onActionRequest(data.getErrCode());
                        } else if (data.getResult() != null && !data.getResult().equals("true")) {
                            view.onMessage(data.getErrMsg());
                        } else
                            view.onOperationResult(data, operationType, isCancel);
                    }
                }));

    }


    /**
     * Requests one page of the user's questions, filtered either by lesson or by subject, with
     * version "3" and paperKey as the endpoint.
     */
    @Override
    public void loadMyQuestions(int id , boolean isSbjId, int pageIndex) {
        view.onLoadingShow();
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        // The flag picks which key carries id. loadMyQuestions(42, true, 1) sends SbjId 0 and
        // LessonId 42, while loadMyQuestions(42, false, 1) sends SbjId 42 and LessonId 0.
        if (isSbjId) {
            params.put("SbjId", 0);
            params.put("LessonId", id);
        } else {
            params.put("SbjId", id);
            params.put("LessonId", 0);
        }
        // ExamId is not a parameter and is read from AppSettings.getSelectGanxinquId on every
        // call.
        params.put("ExamId", AppSettings.getSelectGanxinquId());
        params.put("PageIndex", pageIndex);
        // Page size is fixed at 10, and pageIndex is passed through unchanged.
        params.put("PageSize", 10);
        params.put("AppId", 79);
        // 加密
        String sign = params.sign(params);
        RetrofitClient.getInstance().create(ApiService.class).fetchMyQuestion(paperKey, "3", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<ZYMyQuestion>(new ResultCallback<ZYMyQuestion>() {
                    // Unlike the other failure handlers in this class, this one also shows the
                    // message.
                    @Override
                    public void onFailure(String errMsg) {
                        view.onLoadFinished();
                        view.onMessage(errMsg);
                    }

                    @Override
                    public void onSuccess(ZYMyQuestion data) {
                        view.onLoadFinished();
                        // ErrCode "100" goes first to onActionRequest with the message, then a
                        // non-empty message to onMessage. A non-null QuestionList goes to
                        // onQuestionList, and a response with neither produces no callback.
                        if (data.geterrCode() != null && data.geterrCode().equals("100")) {
                            view.onActionRequest(data.geterrMsg());
                        } else if (data.geterrMsg() != null && !TextUtils.isEmpty(data.geterrMsg())) {
                            view.onMessage(data.geterrMsg());
                        } else if (data.getQuestionList() != null) {
                            view.onQuestionList(data);
                        }
                    }
                }));
    }

    /**
     * Sends the rating under the key QuestionId, not the QId key used by the other question calls,
     * and ReplyStar is passed unchecked.
     */
    @Override
    public void saveReplyStar(int questionId, int ReplyStar) {
        view.onLoadingShow();
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("QuestionId", questionId);
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("ReplyStar", ReplyStar);
        params.put("AppId", 79);
        String sign = params.sign(params);

        RetrofitClient.getInstance().create(ApiService.class).fetchQuestionOperationStatus("Common.DaYi.SaveUserQuestionReplyStar", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<QuestionOperationBean>(new ResultCallback<QuestionOperationBean>() {
                    // A failed save only ends loading, and onEvaluateResult is not called.
                    @Override
                    public void onFailure(String errMsg) {
                        view.onLoadFinished();
                    }

                    @Override
                    public void onSuccess(QuestionOperationBean data) {
                        view.onLoadFinished();
                        // Apart from ErrCode "100", every response goes to onEvaluateResult,
                        // including one whose Result is not "true". onActionRequest gets the
                        // code, not the message.
                        if (data.getErrCode() != null && data.getErrCode().equals("100")) {
                            view.onActionRequest(data.getErrCode());
                        } else
                            view.onEvaluateResult(data);

                    }
                }));
    }
}
