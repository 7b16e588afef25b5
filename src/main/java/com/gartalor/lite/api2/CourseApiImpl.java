/*
 * Builds course-list requests from the caller's ids and paging plus the user identity stored in
 * AppSettings, a millisecond timestamp and AppId 79. Each method encodes its params and calls a
 * different ApiService method with a method name and "1". Unlike the account calls, the work is
 * subscribed on the io scheduler, and results reach the callback on the main thread through
 * ResponseObserver. Display preferences such as hiding learnt lessons and sort order are read from
 * AppSettings at call time, so a changed setting takes effect on the next request.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.HandoutDataBeen;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.been.ZYCourse;
import com.gartalor.lite.been.ZYMyCourse;
import com.gartalor.lite.contract.CourseCollectListener;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import java.util.List;

public class CourseApiImpl implements CourseCollectListener.CourseApi {

    @Override
    public void getPlaybackLessons(int classId, int subjectId, int classType, int pageIndex, int pageSize, ResultCallback<ZYCourse> callback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("ClassType", classType);
        params.put("SubjectId", subjectId);
        params.put("ClassId", classId);
        params.put("PageIndex", pageIndex);
        params.put("PageSize", pageSize);
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 79);

        // The boolean hide setting is sent as an integer, 1 when true and 0 when false. The sort
        // setting is passed through as AppSettings returns it.
        params.put("IsYiXueKeCheng", AppSettings.getCourseDetailsLearntHide() ? 1 : 0);
        params.put("IsPaiXu", AppSettings.getCourseDetailsBackRank());

        String json = params.encode(params);
        RetrofitClient
                .getRetrofit()
                .create(ApiService.class)
                .fetchCourse("Android.WangXiaoV2.GetClassZhiBoHuiFangLessonList", "1", json)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new ResponseObserver<>(callback));
    }

    @Override
    public void getHandouts(int classId, int pageIndex, int pageSize, ResultCallback<ZYBaseHttpObjectBean<List<HandoutDataBeen>>> callback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("ClassId", classId);
        params.put("PageIndex", pageIndex);
        params.put("PageSize", pageSize);
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 79);
        String json = params.encode(params);
        RetrofitClient
                .getRetrofit()
                .create(ApiService.class)
                .fetchHandoutList("Common.KeCheng.GetJiangYiList", "1", json)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new ResponseObserver<>(callback));
    }

    @Override
    public void getLessonsByLessonId(int classId, int lessonId, int subjectId, int sortType, int pageIndex,
                                     int pageSize, ResultCallback<ZYMyCourse> callback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("LessonId", lessonId);
        // This key is written "Subjectid", while the other methods send "SubjectId". The keys go
        // into the request exactly as written.
        params.put("Subjectid", subjectId);
        params.put("ClassId", classId);
        params.put("PageIndex", pageIndex);
        params.put("PageSize", pageSize);
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 79);
        // A sortType of 2 selects the back-rank setting, and any other value, such as 0 or 1,
        // selects the learnt-rank setting.
        if (sortType == 2) {
            params.put("IsPaiXu", AppSettings.getCourseDetailsBackRank());
        } else {
            params.put("IsPaiXu", AppSettings.getCourseDetailsLearntRank());
        }
        params.put("IsYiXueKeCheng", AppSettings.getCourseDetailsLearntHide() ? 1 : 0);
        String json = params.encode(params);
        RetrofitClient
                .getRetrofit()
                .create(ApiService.class)
                .fetchMyCourse("Android.WangXiaoV2.GetLessonListByLessonId", "1", json)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new ResponseObserver<>(callback));
    }

    @Override
    public void getClassLessons(int sortType, int classId, int subjectId, int classType, int pageIndex, int pageSize,
                                ResultCallback<ZYCourse> callback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("ClassType", classType);
        params.put("SubjectId", subjectId);
        params.put("ClassId", classId);
        params.put("PageIndex", pageIndex);
        params.put("PageSize", pageSize);
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 79);
        params.put("IsYiXueKeCheng", AppSettings.getCourseDetailsLearntHide() ? 1 : 0);
        // This uses the same rule as getLessonsByLessonId: 2 selects the back rank, and anything
        // else selects the learnt rank.
        if (sortType == 2) {
            params.put("IsPaiXu", AppSettings.getCourseDetailsBackRank());
        } else {
            params.put("IsPaiXu", AppSettings.getCourseDetailsLearntRank());
        }
        String json = params.encode(params);
        RetrofitClient
                .getRetrofit()
                .create(ApiService.class)
                .fetchCourse("Android.WangXiaoV2.GetClassLessonListNewOne", "1", json)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new ResponseObserver<>(callback));
    }
}
