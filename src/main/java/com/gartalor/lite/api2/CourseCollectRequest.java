/*
 * Fetches one page of the user's ShouCang course list for an exam, passing examId, pageIndex and
 * pageSize with the stored user fields, a TimeStamp and AppId 79; the ZYClassShouCan page is
 * handed to the callback on the Android main thread.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYClassShouCan;
import com.gartalor.lite.contract.CourseCollectContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class CourseCollectRequest implements CourseCollectContract.CourseCollectApi {
    /**
     * Paging is left to the server: pageIndex and pageSize go out unchanged, so a caller loading
     * further pages must advance pageIndex itself while keeping the same pageSize.
     */
    @Override
    public void getCourseCollectList(int examId, int pageIndex, int pageSize, final ResultCallback<ZYClassShouCan> resultCallback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putInt("ExamId", examId);
        params.putInt("PageIndex", pageIndex);
        params.putInt("PageSize", pageSize);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchClassShouCan("Android.WangXiaoV2.GetKeChengShouCangList", "1", params.buildReq(params))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe(new ResponseObserver<>(resultCallback));
    }
}
