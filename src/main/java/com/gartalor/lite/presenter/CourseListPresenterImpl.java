/*
 * Loads lesson lists and handout lists for a class from a remote API and hands the results to a
 * CourseView. All four load methods take the same path. Each shows loading, then puts the user's
 * session values from AppSettings and the call's arguments into a RequestParams and encodes it. It
 * then calls an ApiService method by endpoint name on the io scheduler and delivers results on the
 * main thread. AutoDispose ties each subscription to the view's lifecycle, so the view must also
 * be a LifecycleOwner. Every callback hides loading first, then goes to handleLoginExpired,
 * showError or a data callback.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.HandoutDataBeen;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.been.ZYCourse;
import com.gartalor.lite.been.ZYMyCourse;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.course.CourseListPresenter;
import com.gartalor.lite.contract.CourseCollectListener.CourseView;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

public class CourseListPresenterImpl implements CourseListPresenter {
    /**
     * The only state here: every request reports to this view, and the view is cast to
     * LifecycleOwner to scope each subscription.
     */
    private CourseView view;

    public CourseListPresenterImpl(CourseView view) {
        this.view = view;
    }

    @Override
    public void loadPlaybackLessons(int classId, int subjectId, int classType, int pageIndex, int pageSize) {
        // Loading is shown before the request is built, and every callback path below hides it
        // again, including failure.
        view.showLoading();
        RequestParams loadCourseDetial = new RequestParams();
        loadCourseDetial.putString("UserAuthKey", AppSettings.getUserAuthKey());
        loadCourseDetial.putString("UserTableId", AppSettings.getUserTableId());
        loadCourseDetial.putString("UserGroupId", AppSettings.getUserGroupId());
        loadCourseDetial.putInt("ClassType", classType);
        loadCourseDetial.putInt("SubjectId", subjectId);
        loadCourseDetial.putInt("ClassId", classId);
        loadCourseDetial.putInt("PageIndex", pageIndex);
        loadCourseDetial.putInt("PageSize", pageSize);
        // Wall-clock milliseconds sent as a string; each request in this class sends it along with
        // the fixed AppId.
        loadCourseDetial.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        loadCourseDetial.putInt("AppId", 79);
        // The learnt-hide preference is a boolean sent as 1 or 0, while the sort setting on the
        // next line is sent as the int it returns.
        loadCourseDetial.putInt("IsYiXueKeCheng", AppSettings.getCourseDetailsLearntHide() ? 1 : 0);
        loadCourseDetial.putInt("IsPaiXu", AppSettings.getCourseDetailsBackRank());
        // The encoded string is the only payload passed to the endpoint, so any field put after
        // this line would not be sent.
        String params = loadCourseDetial.encode(loadCourseDetial);

        // subscribeOn runs the call on the io scheduler and observeOn moves callbacks to the main
        // thread, so the view methods below run on the UI thread. The LifecycleOwner cast throws
        // ClassCastException if the view does not implement it.
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchCourse("Android.WangXiaoV2.GetClassZhiBoHuiFangLessonList", "1", params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<ZYCourse>(new ResultCallback<ZYCourse>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        // On failure the message goes straight to showError, with no check for
                        // ErrCode "100".
                        view.hideLoading();
                        view.showError(errorMsg);
                    }

                    @Override
                    public void onSuccess(ZYCourse brId) {
                        view.hideLoading();
                        // ErrCode "100" is checked before ErrMsg, so an auth error goes to
                        // handleLoginExpired even when a message is also set. Any other non-empty ErrMsg
                        // counts as an error. Only a response with neither reaches onCoursesLoaded.
                        // The response is not null-checked here.
                        if (brId.getErrCode() != null && brId.getErrCode().equals("100")) {
                            view.handleLoginExpired(brId.getErrMsg());
                            return;
                        } else if (brId.getErrMsg() != null && !TextUtils.isEmpty(brId.getErrMsg())) {
                            view.showError(brId.getErrMsg());
                            return;
                        } else {
                            view.onCoursesLoaded(brId);
                        }
                    }
                }));
    }

    @Override
    public void loadHandouts(int classId, int pageIndex, int pageSize) {
        view.showLoading();
        RequestParams loadHandout = new RequestParams();
        loadHandout.putString("UserAuthKey", AppSettings.getUserAuthKey());
        loadHandout.putString("UserGroupId", AppSettings.getUserGroupId());
        loadHandout.putInt("ClassId", classId);
        loadHandout.putInt("PageIndex", pageIndex);
        loadHandout.putInt("PageSize", pageSize);
        loadHandout.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        loadHandout.putInt("AppId", 79);
        String params = loadHandout.encode(loadHandout);

        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchHandoutList("Common.KeCheng.GetJiangYiList", "1", params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<ZYBaseHttpObjectBean<List<HandoutDataBeen>>>(new ResultCallback<ZYBaseHttpObjectBean<List<HandoutDataBeen>>>() {

                    @Override
                    public void onFailure(String msg) {
                        view.hideLoading();
                        view.showError(msg);
                    }

                    @Override
                    public void onSuccess(ZYBaseHttpObjectBean<List<HandoutDataBeen>> brId) {
                        view.hideLoading();
                        // A null response, or one without ResultData, still gives the view
                        // onHandoutsLoaded with an empty list rather than an error. ErrCode and
                        // ErrMsg are only read when ResultData is present.
                        if (brId != null) {
                            if (brId.getResultData() != null) {
                                // Example: ErrCode "100" with ErrMsg "x" goes to
                                // handleLoginExpired. Any other ErrCode with ErrMsg "x" goes to
                                // showError("x"). ErrCode "0" with an empty ErrMsg passes the list
                                // on.
                                if (brId.getErrCode() != null && brId.getErrCode().equals("100")) {
                                    view.handleLoginExpired(brId.getErrMsg());
                                    return;
                                } else if (!TextUtils.isEmpty(brId.getErrMsg())) {
                                    view.showError(brId.getErrMsg());
                                    return;
                                } else {
                                    // Only the list inside the wrapper is passed on, not the
                                    // response object as in the lesson loaders.
                                    view.onHandoutsLoaded(brId.getResultData());
                                }
                            } else {
                                view.onHandoutsLoaded(new ArrayList<>());
                            }
                        } else {
                            view.onHandoutsLoaded(new ArrayList<>());
                        }

                    }
                }));
    }

    @Override
    public void loadClassLessons(int type, int classId, int subjectId, int classType, int pageIndex, int pageSize) {
        // Same pipeline and response type as loadPlaybackLessons, but with a different endpoint
        // and an extra Modal field of 1. Here type only chooses which sort setting is sent.
        view.showLoading();
        RequestParams loadClassLesson = new RequestParams();
        loadClassLesson.putString("UserAuthKey", AppSettings.getUserAuthKey());
        loadClassLesson.putString("UserTableId", AppSettings.getUserTableId());
        loadClassLesson.putString("UserGroupId", AppSettings.getUserGroupId());
        loadClassLesson.putInt("ClassType", classType);
        loadClassLesson.putInt("SubjectId", subjectId);
        loadClassLesson.putInt("ClassId", classId);
        loadClassLesson.putInt("PageIndex", pageIndex);
        loadClassLesson.putInt("PageSize", pageSize);
        loadClassLesson.putInt("Modal", 1);
        loadClassLesson.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        loadClassLesson.putInt("AppId", 79);
        loadClassLesson.putInt("IsYiXueKeCheng", AppSettings.getCourseDetailsLearntHide() ? 1 : 0);
        // type 2 uses the same sort order as the playback list
        if (type == 2) {
            loadClassLesson.putInt("IsPaiXu", AppSettings.getCourseDetailsBackRank());
        } else {
            // Any type other than 2, including 0 or negative values, falls back to the learnt-rank
            // sort setting.
            loadClassLesson.putInt("IsPaiXu", AppSettings.getCourseDetailsLearntRank());
        }


        String params = loadClassLesson.encode(loadClassLesson);

        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchCourse("Android.WangXiaoV2.GetClassLessonListNewOne", "1", params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYCourse>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        view.hideLoading();
                        view.showError(errorMsg);
                    }

                    @Override
                    public void onSuccess(ZYCourse brId) {
                        view.hideLoading();
                        // The early returns give the same precedence as the if/else chain in
                        // loadPlaybackLessons: ErrCode "100" first, then any non-empty ErrMsg,
                        // then data.
                        if (brId.getErrCode() != null && brId.getErrCode().equals("100")) {
                            view.handleLoginExpired(brId.getErrMsg());
                            return;
                        }
                        if (brId.getErrMsg() != null && !TextUtils.isEmpty(brId.getErrMsg())) {
                            view.showError(brId.getErrMsg());
                            return;
                        }
                        // The whole ZYCourse goes to the same onCoursesLoaded callback as the
                        // playback list, so the view cannot tell from the callback which loader
                        // answered.
                        view.onCoursesLoaded(brId);

                    }
                }));
    }

    @Override
    public void loadLessonsByLessonId(int classId, int lessonId, int subjectId, int type, int pageIndex, int pageSize) {
        // Unlike the other lesson loaders, this one calls fetchMyCourse, parses into ZYMyCourse
        // and reports through onMyCourseLoaded.
        view.showLoading();
        RequestParams loadLessonsByLessonId = new RequestParams();
        loadLessonsByLessonId.putString("UserAuthKey", AppSettings.getUserAuthKey());
        loadLessonsByLessonId.putString("UserTableId", AppSettings.getUserTableId());
        loadLessonsByLessonId.putString("UserGroupId", AppSettings.getUserGroupId());
        loadLessonsByLessonId.putInt("LessonId", lessonId);
        loadLessonsByLessonId.putInt("Subjectid", subjectId);
        loadLessonsByLessonId.putInt("ClassId", classId);
        loadLessonsByLessonId.putInt("Modal", 1);
        loadLessonsByLessonId.putInt("PageIndex", pageIndex);
        loadLessonsByLessonId.putInt("PageSize", pageSize);
        loadLessonsByLessonId.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        loadLessonsByLessonId.putInt("AppId", 79);

        if (type == 2) {
            // type 2 sends the back-rank sort setting and any other value sends the learnt-rank
            // one, matching loadClassLessons.
            loadLessonsByLessonId.putInt("IsPaiXu", AppSettings.getCourseDetailsBackRank());
        } else {
            loadLessonsByLessonId.putInt("IsPaiXu", AppSettings.getCourseDetailsLearntRank());
        }
        loadLessonsByLessonId.putInt("IsYiXueKeCheng", AppSettings.getCourseDetailsLearntHide() ? 1 : 0);
        String params = loadLessonsByLessonId.encode(loadLessonsByLessonId);

        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchMyCourse("Android.WangXiaoV2.GetLessonListByLessonId", "1", params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYMyCourse>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        view.hideLoading();
                        view.showError(errorMsg);

                    }

                    @Override
                    public void onSuccess(ZYMyCourse myCourse) {
                        view.hideLoading();
                        if (myCourse.getErrCode() != null && myCourse.getErrCode().equals("100")) {
                            view.handleLoginExpired(myCourse.getErrMsg());
                            return;
                        } else if (myCourse.getErrMsg() != null && !TextUtils.isEmpty(myCourse.getErrMsg())) {
                            view.showError(myCourse.getErrMsg());
                        } else if (myCourse.getResultData() != null) {
                            // Reached only with no error and non-null ResultData. A clean response
                            // whose ResultData is null gets no view callback beyond hideLoading.
                            view.onMyCourseLoaded(myCourse);
                        }

                    }
                }));
    }
}
