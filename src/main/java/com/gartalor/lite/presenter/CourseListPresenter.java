/*
 * Loads the exam list for one type id and hands the whole response to the view. The request
 * carries the stored auth key and group id, a fixed app id, the given id and a millisecond
 * timestamp, serialized into req and sent through ApiService. Results arrive on the main thread,
 * and the subscription is bound to the view's lifecycle, which requires the view to be a
 * LifecycleOwner.
 */
package com.gartalor.lite.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.CourseCollectionAndLectureColumnBeen;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.contract.CourseCollectionContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import com.uber.autodispose.AutoDispose;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * Keeps only the view reference; each loadExamList call is independent and nothing is cached.
 */
public class CourseListPresenter implements CourseCollectionContract.CourseListContract {
    private CourseCollectionContract.CourseListView view;

    public CourseListPresenter(CourseCollectionContract.CourseListView view) {
        this.view = view;
    }

    /**
     * gradeId is sent as TypeId and passed to putString as given, with no check for empty or null
     * values.
     */
    @Override
    public void loadExamList(String gradeId) {
        view.showLoading();
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putInt("AppId", 79);
        params.putString("TypeId", gradeId);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        String req = params.toJson(params);
        // The network call runs on a new thread while delivery happens on the main thread, and the
        // subscription is disposed at the view's matching lifecycle end event.
        RetrofitClient.getRetrofit().create(ApiService.class)
                .getExamList("Common.KeCheng.GetExamList", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<ZYBaseHttpObjectBean<List<CourseCollectionAndLectureColumnBeen>>>(new ResultCallback<ZYBaseHttpObjectBean<List<CourseCollectionAndLectureColumnBeen>>>() {
                    // A failed request only hides loading and shows the message;
                    // onCourseListLoaded is not called.
                    @Override
                    public void onFailure(String message) {
                        view.hideLoading();
                        view.showMessage(message);
                    }

                    // Only errCode "100" is singled out. Any other response, including one with an
                    // error message, is passed whole to onCourseListLoaded, so the view has to check
                    // errCode and data itself.
                    @Override
                    public void onSuccess(ZYBaseHttpObjectBean<List<CourseCollectionAndLectureColumnBeen>> myLiveJsonBeen) {
                        view.hideLoading();
                        if (myLiveJsonBeen.getErrCode() != null && myLiveJsonBeen.getErrCode().equals("100")) {
                            view.onAuthExpired(myLiveJsonBeen.getErrMsg());
                        } else {
                            view.onCourseListLoaded(myLiveJsonBeen);
                        }

                    }
                }));
    }
}
