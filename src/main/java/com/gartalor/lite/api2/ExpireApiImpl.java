/*
 * Asks the server whether the signed-in student's access has expired, either overall or for
 * specific lessons or papers. Each method builds a req string from the stored auth key and group
 * id, a fixed AppId and a millisecond timestamp. It sends that string with a server method name
 * and version 1 on a new thread. ResponseObserver then delivers the wrapped list result to the
 * callback on the main thread.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.been.ZYExpireBeen;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.DownloadPresenter;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import java.util.List;

public class ExpireApiImpl implements DownloadPresenter.ExpireApi {
    @Override
    public void checkStudentExpired(ResultCallback<ZYBaseHttpObjectBean<List<String>>> callback) {
        // Only the auth key and group id identify the user here; no UserTableId is sent, in this
        // method or in checkExpiresList.
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.putString("UserGroupId", AppSettings.getUserGroupId());
        requestParams.putInt("AppId", 79);

        requestParams.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));

        String req = requestParams.buildReq(requestParams);
        RetrofitClient.getRetrofit().create(ApiService.class).fetchStringList("Common.Users.CheckXueYuanIsGuoQi","1", req)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe(new ResponseObserver<>(callback));
    }

    @Override
    public void checkExpiresList(int type, String id, ResultCallback<ZYBaseHttpObjectBean<List<ZYExpireBeen>>> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.putString("UserGroupId", AppSettings.getUserGroupId());
        requestParams.putInt("TypeId", type);
        // type picks the key for id: 0 sends it as LessonId, and 1 or any other value sends it as
        // PaperId, so exactly one of the two keys is present, while TypeId carries the raw type
        // either way.
        if (type == 0) {
            requestParams.putString("LessonId", id);
        } else {
            requestParams.putString("PaperId", id);
        }

        requestParams.putInt("AppId", 79);
        requestParams.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));

        String req = requestParams.buildReq(requestParams);
        RetrofitClient.getRetrofit().create(ApiService.class).fetchExpireList("Common.TiKu.CheckExpiresList","1", req)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe(new ResponseObserver<>(callback));
    }
}
