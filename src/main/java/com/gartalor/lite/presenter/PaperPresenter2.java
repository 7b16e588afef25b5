/*
 * Loads exam paper lists for the view from three server methods: papers by lesson, paged papers
 * for one lesson class and subject, and paged question-bank papers. Each loader shows loading,
 * builds and signs its own parameters, sends the request off the main thread and handles the reply
 * on the main thread. All three clear loading first in both callbacks. They then show a toast for
 * code "100", show any other non-empty message, or hand non-null result data to the view.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYPaper;
import com.gartalor.lite.been.ZYTExamPaperListByLessonClassBean;
import com.gartalor.lite.contract.PaperDataPresenter;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import com.uber.autodispose.AutoDispose;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class PaperPresenter2 implements PaperDataPresenter.PaperDataActions {

    /**
     * Shared by all three loaders. It must implement LifecycleOwner for the AutoDispose cast.
     */
    private PaperDataPresenter.PaperDataView view;
    public PaperPresenter2(PaperDataPresenter.PaperDataView view) {
        this.view = view;
    }

    @Override
    public void loadPapersByLesson(int lessonClassId) {
        view.showLoading();
        RequestParams requestParams = new RequestParams();
        // Identity fields are added only when an auth key is stored. A request without a login
        // still goes out, signed without them.
        if(!TextUtils.isEmpty(AppSettings.getUserAuthKey())) {
            requestParams.put("UserAuthKey", AppSettings.getUserAuthKey());
            requestParams.put("UserTableId", AppSettings.getUserTableId());
            requestParams.put("UserGroupId", AppSettings.getUserGroupId());
        }
        requestParams.putInt("LessonId", lessonClassId);
        // TimeStamp is a signed parameter here, unlike in loadTExamPapers, which sends none.
        requestParams.put("TimeStamp", System.currentTimeMillis() + "");
        requestParams.putInt("AppId", 79);


        // Signing follows the last put, so every parameter above, including the timestamp, goes
        // into the signature input.
        String sign = requestParams.sign(requestParams);

        RetrofitClient.getInstance().create(ApiService.class)
                .fetchPaper("Android.WangXiao.GetTExamPaperListByLessonClassId", "1",
                        sign).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<ZYPaper>(new ResultCallback<ZYPaper>() {
                    @Override
                    public void onSuccess(ZYPaper result) {
                        // hideLoading runs before the branches, so it clears even when nothing
                        // else reaches the view.
                        view.hideLoading();
                        // "100" is reported through showToast. Any other non-empty message goes
                        // through showMessage instead.
                        if(result.getErrCode() != null && result.getErrCode().equals("100")){
                            view.showToast(result.getErrMsg());
                        }else if (result.getErrMsg() != null && !TextUtils.isEmpty(result.getErrMsg())) {
                            view.showMessage(result.getErrMsg());
                        }else {
                            // With no message and null result data, the view gets no callback
                            // beyond hideLoading.
                            if (result.getResultData() != null) {
                                view.onPaperLoaded(result);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.hideLoading();
                        // Failures use showMessage, the same channel as server messages other than
                        // "100".
                        view.showMessage(msg);
                    }
                }));
    }

    /**
     * Unlike the other two loaders, this one adds the identity fields even when the auth key is
     * empty and sends no TimeStamp parameter.
     */
    @Override
    public void loadTExamPapers(int papertype, int lessonClassId,  int pindex, int
      num,int subjectId,int classType)
    {view.showLoading();
        RequestParams requestParams = new RequestParams();

        requestParams.put("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.put("UserTableId", AppSettings.getUserTableId());
        requestParams.put("UserGroupId", AppSettings.getUserGroupId());
        requestParams.putInt("AppId", 79);
        requestParams.putInt("PaperTypeId", papertype);
        requestParams.putInt("LessonId", lessonClassId);
        requestParams.putInt("SubjectId", subjectId);
        requestParams.putInt("ClassType", classType);
        // pindex and num become PageIndex and PageSize, and lessonClassId is sent as LessonId.
        requestParams.putInt("PageIndex", pindex);
        requestParams.putInt("PageSize", num);

        String sign = requestParams.sign(requestParams);

        // The request is subscribed on Schedulers.newThread() here, while the other loaders use Schedulers.io().
        RetrofitClient.getInstance().create(ApiService.class)
                .fetchExamPaperListByLessonClass("Android.KaoYan.GetTExamPaperListByLessonClassId",
                        "1",
                       sign).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYTExamPaperListByLessonClassBean>() {
                    @Override
                    public void onSuccess(ZYTExamPaperListByLessonClassBean result) {
                        view.hideLoading();
                        // Routing matches the other loaders. For example, code "100" with message
                        // "x" toasts "x", and code "3" with "x" shows "x" as a message. An empty
                        // message with data calls onPaperListLoaded.
                        if (result.getErrCode() != null && result.getErrCode().equals("100"))
                        {
                            view.showToast(result.getErrMsg());
                        } else if (result.getErrMsg() != null&&!TextUtils.isEmpty(result.getErrMsg()))
                        {
                            view.showMessage(result.getErrMsg());
                        } else
                        {
                            if (result.getResultData() != null) {
                                view.onPaperListLoaded(result);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.hideLoading();
                        view.showMessage(msg);
                    }
                }));
    }

    /**
     * Pages through question-bank papers. Its key is PaperType, while loadTExamPapers sends
     * PaperTypeId.
     */
    @Override
    public void loadTikuPapers(int papertype, int noNextLevel, int subId, int examId, int pageIndex, int pageSize) {
        view.showLoading();
        RequestParams requestParams = new RequestParams();
        if(!TextUtils.isEmpty(AppSettings.getUserAuthKey())) {
            requestParams.put("UserAuthKey", AppSettings.getUserAuthKey());
            requestParams.put("UserTableId", AppSettings.getUserTableId());
            requestParams.put("UserGroupId", AppSettings.getUserGroupId());
        }
        // noNextLevel, examId and the paging values are passed through unchanged as signed
        // parameters.
        requestParams.putInt("PaperType", papertype);
        requestParams.putInt("NoNextLevel", noNextLevel);
        requestParams.putInt("SubjectId", subId);
        requestParams.putInt("ExamId", examId);
        requestParams.putInt("PageIndex", pageIndex);
        requestParams.putInt("PageSize", pageSize);
        requestParams.put("TimeStamp", System.currentTimeMillis()+"");
        requestParams.putInt("AppId", 79);


        String sign = requestParams.sign(requestParams);

        // Uses the same fetchPaper call and ZYPaper result as loadPapersByLesson with a different
        // method name, so both end in onPaperLoaded.
        RetrofitClient.getInstance().create(ApiService.class)
                .fetchPaper("Common.TiKu.GetTExamPaperListNew", "1",
                          sign).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<ZYPaper>(new ResultCallback<ZYPaper>() {
                    @Override
                    public void onSuccess(ZYPaper result) {
                        view.hideLoading();
                        if(result.getErrCode() != null && result.getErrCode().equals("100")){
                            view.showToast(result.getErrMsg());
                        }else if (result.getErrMsg() != null&&!TextUtils.isEmpty(result.getErrMsg())) {
                            view.showMessage(result.getErrMsg());
                        }else {
                            if (result.getResultData() != null) {
                                view.onPaperLoaded(result);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // As in the other loaders, loading is cleared before the failure message
                        // is shown.
                        view.hideLoading();
                        view.showMessage(msg);
                    }
                }));
    }
}
