/*
 * Loads a single question and a single lesson by id. Both methods put the stored user fields, the
 * id and AppId 79 into a new RequestParams, fold them into one req string and send it with version
 * "1"; neither adds a TimeStamp. Each subscribes on a new thread and hands the parsed bean to its
 * callback on the Android main thread.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.CourseSingleBean;
import com.gartalor.lite.been.ZYTiKuKaoShi;
import com.gartalor.lite.contract.ExamPaperContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class ExamPaperRequest implements ExamPaperContract.PaperSubjectApi {
    @Override
    public void getPaperSubject(int sbjId, final ResultCallback<ZYTiKuKaoShi> resultCallback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putInt("SbjId", sbjId);
        params.putInt("AppId", 79);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchTiKuKaoShi("Common.DaYi.GetOneTExamPaperSubjectData", "1", params.buildReq(params))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe(new ResponseObserver<>(resultCallback));
    }
    /**
     * Mirrors getPaperSubject but sends LessonId and expects a CourseSingleBean; each call builds
     * its own params and subscription, so one failing does not affect the other.
     */
    @Override
    public void getLesson(int lessonId, final ResultCallback<CourseSingleBean> resultCallback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putInt("LessonId", lessonId);
        params.putInt("AppId", 79);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchCourseSingle("Common.DaYi.GetOneLessonData", "1", params.buildReq(params))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe(new ResponseObserver<>(resultCallback));
    }
}
