/*
 * Loads the ShiTing list for an exam, optionally narrowed to one subject; the user fields are
 * included only when a user auth key is stored, and the reply reaches the callback on the Android
 * main thread.
 */
package com.gartalor.lite.api2;

import android.text.TextUtils;

import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYShiTing;
import com.gartalor.lite.contract.ShiTingContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class ShiTingRequest implements ShiTingContract.ShiTingApi {
    @Override
    public void getShiTingList(int examId, int subjectId, final ResultCallback<ZYShiTing> resultCallback) {
        RequestParams params = new RequestParams();
        // TextUtils.isEmpty is true for a null or empty key, so without a stored key the request
        // goes out with no UserAuthKey, UserTableId or UserGroupId.
        if (!TextUtils.isEmpty(AppSettings.getUserAuthKey())){
            params.putString("UserAuthKey", AppSettings.getUserAuthKey());
            params.putString("UserTableId", AppSettings.getUserTableId());
            params.putString("UserGroupId", AppSettings.getUserGroupId());
        }
        params.putInt("ExamId", examId);
        // SubjectId is sent only for positive ids, so a subjectId of 0 or -1 leaves the key out of
        // the request entirely.
        if (subjectId > 0){
            params.putInt("SubjectId", subjectId);
        }
        params.putInt("AppId", 79);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchShiTing("Android.WangXiaoV2.GetShouYeShiTingList", "1", params.buildReq(params))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe(new ResponseObserver<>(resultCallback));
    }
}
