/*
 * Asks for the playback route of one exam id. It sends the stored auth key and group id, a
 * timestamp and AppId 79, and delivers the wrapped domain object on the main thread after the
 * request runs on a new thread.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.been.ZYCoursePlayDomainBeen;
import com.gartalor.lite.contract.LessonPlayView;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class ExamRouteApiImpl implements LessonPlayView.ExamRouteApi {
    @Override
    public void getExamRoute(String examId, ResultCallback<ZYBaseHttpObjectBean<ZYCoursePlayDomainBeen>> callback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("ExamId", examId);
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 79);

        String json = params.encode(params);
        RetrofitClient
                .getRetrofit()
                .create(ApiService.class)
                .fetchCoursePlayDomain("Common.APP.GetXianlu", "1", json)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe(new ResponseObserver<>(callback));
    }
}
