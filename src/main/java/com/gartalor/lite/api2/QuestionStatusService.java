/*
 * Runs two queries through fetchCommonBean. getQuestionStatus sends only the user fields, AppId
 * and timestamp, while checkCommonLesson adds a subject or lesson id. Both encode the map into one
 * sign string, send it with a method name, and route the reply through ResponseObserver to the
 * callback.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYCommonBean;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.QuestionStatusContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class QuestionStatusService implements QuestionStatusContract.QuestionStatusApi {

    @Override
    public void getQuestionStatus(ResultCallback<ZYCommonBean> NetworkObserver) {
        RequestParams map = new RequestParams();
        map.putString("UserAuthKey", AppSettings.getUserAuthKey());
        map.putString("UserTableId", AppSettings.getUserTableId());
        map.putString("UserGroupId", AppSettings.getUserGroupId());
        map.putInt("AppId", 79);
        map.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        String sign = map.encode(map);
        String method = "Common.Users.QuestionXueYuanZhuangTai";
        RetrofitClient.getRetrofit().create(ApiService.class).fetchCommonBean(method, "1", sign)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new ResponseObserver(NetworkObserver));
    }

    @Override
    public void checkCommonLesson(int type, int id, ResultCallback<ZYCommonBean> NetworkObserver) {
        RequestParams map = new RequestParams();
        map.putString("UserAuthKey", AppSettings.getUserAuthKey());
        map.putString("UserTableId", AppSettings.getUserTableId());
        map.putString("UserGroupId", AppSettings.getUserGroupId());
        map.putInt("AppId", 79);
        map.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        // Type 1 sends id as SbjId with LessonId 0; any other type sends it as LessonId with SbjId
        // 0. Example: type 1, id 42 gives SbjId 42, LessonId 0, and type 2, id 42 gives SbjId 0,
        // LessonId 42.
        if (type == 1) {
            map.putInt("SbjId", id);
            map.putInt("LessonId", 0);
        } else {
            map.putInt("SbjId", 0);
            map.putInt("LessonId", id);
        }
        String sign = map.encode(map);
        String method = "Common.DaYi.IsCommon";
        RetrofitClient.getRetrofit().create(ApiService.class).fetchCommonBean(method, "1", sign)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
            .subscribe(new ResponseObserver(NetworkObserver));
    }
}
