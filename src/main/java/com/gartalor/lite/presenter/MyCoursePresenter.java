/*
 * Loads one page of lessons for a given lesson and subject and passes it to a
 * MyCourseContractView, using the GetLessonListByLessonId method and the user's credentials from
 * AppSettings. The call runs on the io scheduler, reports on the main thread and is disposed with
 * the view's lifecycle.
 */
package com.gartalor.lite.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYMyCourse;
import com.gartalor.lite.contract.mycourse.LessonListContract;
import com.gartalor.lite.contract.mycourse.MyCourseContractPresenter;
import com.gartalor.lite.contract.mycourse.MyCourseContractView;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;
import com.uber.autodispose.AutoDispose;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MyCoursePresenter implements MyCourseContractPresenter {
    private LessonListContract courseListHelper;
    private MyCourseContractView view;

    public MyCoursePresenter(MyCourseContractView myCourseContractView) {
        this.view = myCourseContractView;
    }

    @Override
    public void loadLessons(int lessonId, int subjectId, int pageIndex, int pageSize) {
        // No showLoading here, yet both callbacks call hideLoading.
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.putString("UserTableId", AppSettings.getUserTableId());
        requestParams.putString("UserGroupId", AppSettings.getUserGroupId());
        requestParams.putInt("LessonId", lessonId);
        requestParams.putInt("Subjectid", subjectId);
        // Modal is always 1; pageIndex and pageSize pass through as given, with no range check.
        requestParams.putInt("Modal", 1);
        requestParams.putInt("PageIndex", pageIndex);
        requestParams.putInt("PageSize", pageSize);
        requestParams.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        requestParams.putInt("AppId", 79);
        String request = requestParams.serialize(requestParams);
        // Casting the view to LifecycleOwner fails with ClassCastException if the view does not
        // implement it.
        RetrofitClient.getRetrofit().create(ApiService.class).getLessonList("Android.WangXiaoV2.GetLessonListByLessonId", "1", request).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) this.view))).subscribe(new ResponseObserver(new ResultCallback<ZYMyCourse>() {

            @Override // com.gartalor.lite.base.ResultCallback
            public void onFailure(String message) {
                // Failures only clear the indicator; no error message reaches the view.
                MyCoursePresenter.this.view.hideLoading();
            }

            @Override // com.gartalor.lite.base.ResultCallback
            public void onSuccess(ZYMyCourse result) {
                MyCoursePresenter.this.view.hideLoading();
                // With a null getResultData() the page is dropped after the indicator is hidden,
                // and the view hears nothing more.
                if (result.getResultData() != null) {
                    MyCoursePresenter.this.view.onLessonsLoaded(result);
                }
            }
        }));
    }
}
