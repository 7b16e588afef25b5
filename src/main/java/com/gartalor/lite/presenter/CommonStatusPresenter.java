/*
 * Sends two signed status queries to the server and reports each reply to the view's
 * onCommonResult. Both methods sign the same credentials plus a timestamp and call postCommand
 * with a different method name. checkCommon forwards its type argument, and getData always passes
 * 0, so the view tells the replies apart by that number. Failures hide loading and show a toast,
 * and code "100" shows a tip with the server message. The view must be a LifecycleOwner, since
 * each request is bound to its lifecycle through a cast.
 */
package com.gartalor.lite.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYCommonBean;
import com.gartalor.lite.contract.AnswerActionHelper;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class CommonStatusPresenter implements AnswerActionHelper.CommonStatusPresenterContract {

    private AnswerActionHelper.CommonStatusView view;

    public CommonStatusPresenter(AnswerActionHelper.CommonStatusView view) {
        this.view = view;
    }

    @Override
    public void checkCommon(int type, int id) {
        // Neither method calls showLoading, yet both failure paths call hideLoading, so the caller
        // is expected to have shown the loading state.
        RequestParams model = new RequestParams();
        model.put("UserAuthKey", AppSettings.getUserAuthKey());
        model.put("UserTableId", AppSettings.getUserTableId());
        model.put("UserGroupId", AppSettings.getUserGroupId());
        model.put("AppId", 79);
        // TimeStamp is part of the signed parameters here, unlike in AlertAdPresenter where it
        // travels as a separate argument.
        model.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        // type 1 checks by subject, any other type by lesson
        if (type == 1) {
            // For example, checkCommon(1, 12) sends SbjId 12 with LessonId 0, and checkCommon(2,
            // 12) sends SbjId 0 with LessonId 12. The unused id is always sent as 0 rather than
            // left out.
            model.put("SbjId", id);
            model.put("LessonId", 0);
        } else {
            model.put("SbjId", 0);
            model.put("LessonId", id);
        }
        // The signature is computed only after every put, and only the sign string is passed to
        // postCommand.
        String sign = model.sign(model);
        // The request subscribes on a new thread and results are observed on the main thread.
        // subscribeOn affects the source wherever it sits in the chain, so placing it after
        // observeOn still moves the request off the main thread.
        RetrofitClient.getRetrofit().create(ApiService.class).postCommand("Common.DaYi.IsCommon", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYCommonBean>() {
                    @Override
                    public void onFailure(String message) {
                        view.hideLoading();
                        view.showToast(message);
                    }

                    @Override
                    public void onSuccess(ZYCommonBean zyCommonBean) {
                        // Only code "100" counts as an error. Any other response, including one
                        // carrying an ErrMsg, reaches onCommonResult.
                        if (zyCommonBean.geterrCode() != null && zyCommonBean.geterrCode().equals("100")) {
                            view.showTip(zyCommonBean.geterrMsg());
                        } else {
                            // type is captured from the enclosing checkCommon call, so the view
                            // learns whether the reply concerns a subject (1) or a lesson.
                            view.onCommonResult(zyCommonBean, type);
                        }
                    }
                }));
    }

    @Override
    public void getData() {
        RequestParams model = new RequestParams();
        model.put("UserAuthKey", AppSettings.getUserAuthKey());
        model.put("UserTableId", AppSettings.getUserTableId());
        model.put("UserGroupId", AppSettings.getUserGroupId());
        model.put("AppId", 79);
        model.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        String sign = model.sign(model);
        // This request subscribes on the io scheduler instead of a new thread. Reply handling
        // matches checkCommon, except that onCommonResult always receives type 0, which a
        // checkCommon call with type 0 would also produce.
        RetrofitClient.getRetrofit().create(ApiService.class).postCommand("Common.Users.QuestionXueYuanZhuangTai", "1", sign)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYCommonBean>() {
                    @Override
                    public void onFailure(String message) {
                        view.hideLoading();
                        view.showToast(message);
                    }

                    @Override
                    public void onSuccess(ZYCommonBean zyCommonBean) {
                        if (zyCommonBean.geterrCode() != null && zyCommonBean.geterrCode().equals("100")) {
                            view.showTip(zyCommonBean.geterrMsg());
                        } else {
                            view.onCommonResult(zyCommonBean, 0);
                        }
                    }
                }));
    }
}
