/*
 * Lists the user's applications one page at a time: page index and size are sent as strings with
 * the stored user fields, a millisecond TimeStamp and AppId 79, and the wrapped
 * ZYLearningManagerServiceBeen result reaches the callback on the Android main thread after
 * running on a new thread.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.been.ZYLearningManagerServiceBeen;
import com.gartalor.lite.contract.LearningServiceContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class LearningApplyRequest implements LearningServiceContract.LearningApplyApi {
    @Override
    public void getUserApplyService(String pageIndex, String pageSize, final ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerServiceBeen>> resultCallback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putString("PageIndex", pageIndex);
        params.putString("PageSize", pageSize);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchLearningManagerService("XueGuanShi.XueGuanShiV1.GetUserApplyService", "1", params.buildReq(params))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe(new ResponseObserver<ZYBaseHttpObjectBean<ZYLearningManagerServiceBeen>>(resultCallback));
    }
}
