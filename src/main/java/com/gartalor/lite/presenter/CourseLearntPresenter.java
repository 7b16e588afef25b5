/*
 * Sends lesson progress records to the LessonLearnList endpoint and reports the outcome to a
 * LearntStateListener.LearntView. Both methods sign the same nine ids plus credentials and AppId
 * and differ only in Status, 0 or 1, and in how they route the response. Status 0 results go to
 * onLearntUnmarked and Status 1 results to onLearntMarked. Work runs on a new thread, reports on
 * the main thread and is bound to the view's lifecycle by AutoDispose.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYCourseLearnt;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.LearntStateListener;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

/**
 * descritption 课程进度面板
 */
public class CourseLearntPresenter implements LearntStateListener.Presenter {

    /**
     * Set in the constructor and cast to LifecycleOwner on every request, so the view must
     * implement it.
     */
    private LearntStateListener.LearntView view;

    public CourseLearntPresenter(LearntStateListener.LearntView view) {
        this.view = view;
    }

    /**
     * Each id is put unchanged under its own key, and none is validated, so zero is sent as is.
     */
    @Override
    public void loadLessonLearnt(int DirectoryId, int ExamId, int SbjId, int FourColumnId,
                                 int FiveColumnId, int SixColunmId,
                                 int LessonId, int ClassId, int ClassTypeId) {
        view.showLoading();
        RequestParams params = new RequestParams();
        // These requests carry no UserTableId and no TimeStamp, unlike the other presenters'
        // requests.
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("AppId", 79);
        params.put("DirectoryId", DirectoryId);
        params.put("ExamId", ExamId);
        // SbjId goes out under the key "SubjectId".
        params.put("SubjectId", SbjId);
        params.put("FourColumnId", FourColumnId);
        params.put("FiveColumnId", FiveColumnId);
        // The parameter spelled SixColunmId is sent under the key "SixColumnId".
        params.put("SixColumnId", SixColunmId);
        params.put("LessonId", LessonId);
        params.put("ClassId", ClassId);
        params.put("ClassTypeId", ClassTypeId);
        // Status 0 is the only parameter that sets this request apart from loadLessonLearntRecord.
        params.put("Status", 0);
        String sign = params.sign(params);
        RetrofitClient.getInstance().create(ApiService.class).fetchCourseLearnt("Common.Users.LessonLearnList", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<ZYCourseLearnt>(new ResultCallback<ZYCourseLearnt>() {
                    @Override
                    public void onFailure(String errMsg) {
                        view.hideLoading();
                        view.showError(errMsg);
                    }

                    @Override
                    public void onSuccess(ZYCourseLearnt data) {
                        view.hideLoading();
                        // ErrCode "100" goes to handleLoginExpired. Otherwise, a Result other than
                        // "true" with a non-empty message goes to showError, and Result "true"
                        // goes to onLearntUnmarked. A Result "false" with an empty message ends
                        // with no callback.
                        if (!TextUtils.isEmpty(data.geterrCode()) && data.geterrCode().equals("100")) {
                            view.handleLoginExpired(data.geterrMsg());
                        } else if (!data.getResult().equals("true") && !TextUtils.isEmpty(data.geterrMsg())) {
                            view.showError(data.geterrMsg());
                        } else if (data.getResult().equals("true")) {
                            view.onLearntUnmarked(data);
                        }
                    }
                }));
    }

    /**
     * Same parameters and endpoint as loadLessonLearnt, with Status 1 and different routing.
     */
    @Override
    public void loadLessonLearntRecord(int DirectoryId, int ExamId, int SbjId, int FourColumnId,
                                       int FiveColumnId, int SixColunmId,
                                       int LessonId, int ClassId, int ClassTypeId) {
        view.showLoading();
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("AppId", 79);
        params.put("DirectoryId", DirectoryId);
        params.put("ExamId", ExamId);
        params.put("SubjectId", SbjId);
        params.put("FourColumnId", FourColumnId);
        params.put("FiveColumnId", FiveColumnId);
        params.put("SixColumnId", SixColunmId);
        params.put("LessonId", LessonId);
        params.put("ClassId", ClassId);
        params.put("ClassTypeId", ClassTypeId);
        // Status 1 marks this request, and its result is delivered to onLearntMarked.
        params.put("Status", 1);

        String sign = params.sign(params);
        RetrofitClient.getInstance().create(ApiService.class).fetchCourseLearnt("Common.Users.LessonLearnList", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<ZYCourseLearnt>(new ResultCallback<ZYCourseLearnt>() {
                    @Override
                    public void onFailure(String errMsg) {
                        view.hideLoading();
                        view.showError(errMsg);
                    }

                    @Override
                    public void onSuccess(ZYCourseLearnt data) {
                        // A null response ends here, before hideLoading and before any view
                        // callback.
                        if (data == null) {
                            return;
                        }
                        view.hideLoading();
                        // Apart from ErrCode "100", every response goes to onLearntMarked,
                        // whatever its Result.
                        if (!TextUtils.isEmpty(data.geterrCode())  && data.geterrCode().equals("100")) {
                            view.handleLoginExpired(data.geterrMsg());
                        } else
                            view.onLearntMarked(data);
                    }
                }));

    }
}
