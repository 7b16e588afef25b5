/*
 * Loads the class list filtered by class type and subject, sending both as integers with the
 * stored user fields, a TimeStamp and AppId 79; the ZYClass reply arrives at the callback on the
 * Android main thread.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYClass;
import com.gartalor.lite.contract.ClassListContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class ClassListRequest implements ClassListContract.ClassListApi {
    /**
     * Both ints are sent as given, with no range check, so zero or negative values reach the
     * server unchanged; the order of the puts does not change which keys are sent, and the call
     * runs on Schedulers.newThread.
     */
    @Override
    public void getClassList(int classType, int subjectId, final ResultCallback<ZYClass> resultCallback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putInt("SubjectId", subjectId);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("ClassType", classType);
        params.putInt("AppId", 79);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchClass("Android.WangXiaoV2.GetClassList", "1", params.buildReq(params))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe(new ResponseObserver<>(resultCallback));
    }
}
