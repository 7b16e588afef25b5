/*
 * Fetches the details of one learning record. It signs the user fields, the record's service type
 * and id, a millisecond TimeStamp and AppId into req. It sends req to
 * XueGuanShi.XueGuanShiV1.GetOneRecordInfo and passes the wrapped ZYLearningManagerDetailsBeen
 * reply to the callback on the Android main thread.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.been.ZYLearningManagerDetailsBeen;
import com.gartalor.lite.contract.LearningRecordContract.LearningRecordApi;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class LearningRecordApiImpl implements LearningRecordApi {
    /**
     * serviceType and recordId go into req unchanged, with no null check here. The call subscribes
     * on Schedulers.io(), like the XueGuanShi calls in LearningManagerApiImpl2.
     */
    @Override
    public void loadLearningRecordDetail(String serviceType, String recordId, ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerDetailsBeen>> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.putString("UserTableId", AppSettings.getUserTableId());
        requestParams.putString("UserGroupId", AppSettings.getUserGroupId());
        requestParams.putString("ServiceType",serviceType);
        requestParams.putString("RecordId",recordId);
        requestParams.putString("TimeStamp",String.valueOf(System.currentTimeMillis()));
        requestParams.putInt("AppId",79);
        String req = requestParams.sign(requestParams);
        // The diamond on ResponseObserver takes its type from the callback, so the observer and
        // callback always agree on the reply type. The method returns at once, and the record
        // arrives later on the main thread.
        RetrofitClient.getRetrofit().create(ApiService.class).fetchLearningManagerDetails("XueGuanShi.XueGuanShiV1.GetOneRecordInfo", "1",req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver<>(callback));
    }
}
