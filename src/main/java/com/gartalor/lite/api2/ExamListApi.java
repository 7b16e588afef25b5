/*
 * Requests an exam list for one type from "Common.KeCheng.GetExamList". The auth key, group id,
 * app id, the kouyan argument and the current time go into RequestParams and are signed. The
 * request runs on a new thread, and the ZYBaseHttpObjectBean holding a list of
 * CourseCollectionAndLectureColumnBeen reaches the callback on the Android main thread.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.CourseCollectionAndLectureColumnBeen;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.contract.CourseCollectionContract.ExamListContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import java.util.List;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ExamListApi implements ExamListContract {
    @Override
    public void getExamList(String kouyan, ResultCallback<ZYBaseHttpObjectBean<List<CourseCollectionAndLectureColumnBeen>>> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserGroupId",AppSettings.getUserGroupId());
        params.putInt("AppId",79);
        // kouyan is sent as a string under "TypeId"; no UserTableId is put for this request.
        params.putString("TypeId",kouyan);
        params.putString("TimeStamp",String.valueOf(System.currentTimeMillis()));
        String sign = params.buildSign(params);
        ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);
        apiService.fetchCourseCollectionList("Common.KeCheng.GetExamList","1",sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<>(callback));
    }
}
