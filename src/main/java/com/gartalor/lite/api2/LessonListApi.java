/*
 * Fetches one page of lessons for a directory and subject from
 * "Android.WangXiaoV2.GetLessonListByLessonId". The stored user identity, the arguments, the
 * current time and the app id go into RequestParams and are signed. The request runs on the io
 * scheduler, and the ZYMyCourse page reaches the callback on the Android main thread.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYMyCourse;
import com.gartalor.lite.contract.mycourse.LessonListContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class LessonListApi implements LessonListContract {
    @Override
    public void getLessonList(int directoryId, int subjectId, int pageIndex, int pageSize, ResultCallback<ZYMyCourse> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId",AppSettings.getUserTableId());
        params.putString("UserGroupId",AppSettings.getUserGroupId());
        // directoryId is sent under "LessonId" and subjectId under "Subjectid", spelled as here;
        // pageIndex and pageSize pass through unchanged.
        params.putInt("LessonId",directoryId);
        params.putInt("Subjectid",subjectId);
        params.putInt("PageIndex",pageIndex);
        params.putInt("PageSize",pageSize);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId",79);
        String sign = params.buildSign(params);
        ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);
        apiService.fetchMyCourse("Android.WangXiaoV2.GetLessonListByLessonId","1",sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver<>(callback));
    }
}
