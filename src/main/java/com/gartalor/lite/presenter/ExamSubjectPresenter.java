/*
 * Loads one exam paper subject or one lesson for an ExamSubjectView. Each method signs the stored
 * user credentials plus one id and calls ApiService by method name on a new thread. The reply is
 * delivered on the main thread, with AutoDispose tying the subscription to the view, which must
 * also be a LifecycleOwner. Each reply is sorted in the same order: code "100" goes to
 * handleLoginExpired, then any non-empty error message is shown, and only then does the data reach
 * the view.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.CourseSingleBean;
import com.gartalor.lite.been.ZYTiKuKaoShi;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.ExamSubjectContract.ExamSubjectPresenterContract;
import com.gartalor.lite.contract.ExamSubjectContract.ExamSubjectView;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class ExamSubjectPresenter implements ExamSubjectPresenterContract {

    private ExamSubjectView view;

    /**
     * Fetches the paper for subjectID, which is sent as SbjId. This method never calls
     * showLoading, yet every outcome calls hideLoading.
     */
    @Override
    public void loadSubjectPaper(int subjectID) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putInt("SbjId",subjectID);
        params.putInt("AppId", 79);

        String sign = params.encode(params);
        // Schedulers.newThread starts a fresh thread for each request, where the other presenters
        // here mostly use the shared io pool.
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchTiKuKaoShi("Common.DaYi.GetOneTExamPaperSubjectData","1",sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<ZYTiKuKaoShi>(new ResultCallback<ZYTiKuKaoShi>() {
                    @Override
                    public void onFailure(String message) {
                        view.hideLoading();
                        view.showError(message);
                    }

                    @Override
                    public void onSuccess(ZYTiKuKaoShi data) {
                        view.hideLoading();
                        if(data.geterrCode() != null && data.geterrCode().equals("100")){
                            view.handleLoginExpired(data.geterrMsg());
                        }else{
                            if(data.geterrMsg() != null && !TextUtils.isEmpty(data.geterrMsg())){
                                view.showError(data.geterrMsg());
                            }else{
                                // A paper with no question list is dropped. The view gets
                                // hideLoading but neither showSubjectPaper nor showError, so it
                                // keeps whatever it showed before.
                                if(data.getQuestions() != null)
                                    view.showSubjectPaper(data);
                            }
                        }
                    }

                }));
    }

    /**
     * Fetches one lesson by lessonID, which is sent as LessonId. Once the error checks pass, the
     * lesson goes to showLessonData with no content check, unlike the question check in
     * loadSubjectPaper.
     */
    @Override
    public void loadLessonData(int lessonID){
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putInt("LessonId",lessonID);
        params.putInt("AppId", 79);

        String sign = params.encode(params);
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchCourseSingle("Common.DaYi.GetOneLessonData","1",sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<CourseSingleBean>(new ResultCallback<CourseSingleBean>() {
                    @Override
                    public void onFailure(String message) {
                        view.hideLoading();
                        view.showError(message);
                    }

                    @Override
                    public void onSuccess(CourseSingleBean data) {
                        view.hideLoading();
                        if(data.getErrCode() != null && data.getErrCode().equals("100")){
                            view.handleLoginExpired(data.getErrMsg());
                        }else{
                            if(data.getErrMsg() != null && !TextUtils.isEmpty(data.getErrMsg())){
                                view.showError(data.getErrMsg());
                            }else{
                                view.showLessonData(data);
                            }
                        }
                    }

                }));
    }



    /**
     * The view is held for the presenter's lifetime, and both callbacks read it.
     */
    public ExamSubjectPresenter(ExamSubjectView view) {
        this.view = view;
    }
}
