/*
 * Lists the lessons selected by nine position ids from "Common.Users.LessonLearnList", split by a
 * status field. Both methods put the auth key, group id, app id and the nine ids into
 * RequestParams and sign them. The request runs on a new thread, and ZYCourseLearnt reaches the
 * callback on the Android main thread. The two methods differ in a single field, Status 0 or 1, so
 * any new id field has to be added to both.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYCourseLearnt;
import com.gartalor.lite.contract.LearntStateListener.LessonLearntContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class LessonLearntApi implements LessonLearntContract {
    @Override
    public void getNotLearntLessons(int DirectoryId, int ExamId, int SubjectId,int FourColumnId,int FiveColumnId,int SixColumnId,int LessonId,int ClassId,int ClassTypeId, ResultCallback<ZYCourseLearnt> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putInt("AppId", 79);
        // Each id is copied under a key matching its parameter name; no UserTableId or TimeStamp
        // is put for this request.
        params.putInt("DirectoryId",DirectoryId);
        params.putInt("ExamId",ExamId);
        params.putInt("SubjectId",SubjectId);
        params.putInt("FourColumnId",FourColumnId);
        params.putInt("FiveColumnId",FiveColumnId);
        params.putInt("SixColumnId",SixColumnId);
        params.putInt("LessonId",LessonId);
        params.putInt("ClassId",ClassId);
        params.putInt("ClassTypeId",ClassTypeId);
        // Status 0 is the one field separating this request from getLearntLessons, which sends 1.
        params.putInt("Status",0);
        String sign = params.buildSign(params);
        ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);
        apiService.fetchCourseLearnt("Common.Users.LessonLearnList", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<ZYCourseLearnt>(callback));
    }

    /**
     * Takes the same inputs as getNotLearntLessons and builds the same request apart from Status.
     */
    @Override
    public void getLearntLessons(int DirectoryId, int ExamId, int SubjectId, int FourColumnId, int FiveColumnId, int SixColumnId, int LessonId, int ClassId, int ClassTypeId, ResultCallback<ZYCourseLearnt> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putInt("AppId", 79);
        params.putInt("DirectoryId",DirectoryId);
        params.putInt("ExamId",ExamId);
        params.putInt("SubjectId",SubjectId);
        params.putInt("FourColumnId",FourColumnId);
        params.putInt("FiveColumnId",FiveColumnId);
        params.putInt("SixColumnId",SixColumnId);
        params.putInt("LessonId",LessonId);
        params.putInt("ClassId",ClassId);
        params.putInt("ClassTypeId",ClassTypeId);
        // Status 1 here, against 0 in getNotLearntLessons; the endpoint and every other field are
        // the same.
        params.putInt("Status",1);
        String sign = params.buildSign(params);
        ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);
        apiService.fetchCourseLearnt("Common.Users.LessonLearnList", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<ZYCourseLearnt>(callback));
    }
}
