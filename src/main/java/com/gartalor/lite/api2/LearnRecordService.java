/*
 * Fetches one page of the user's learn records for an exam. examId, pageIndex and pageSize go into
 * the map unchanged with the user fields, timestamp and AppId. The map is encoded into one sign
 * string and sent with the method name through fetchHistory, and ResponseObserver hands the reply
 * to the callback.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYHistory;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.LearnRecordContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class LearnRecordService implements LearnRecordContract.LearnRecordApi {


    @Override
    public void getLearnRecords(int examId, int pageIndex, int pageSize, ResultCallback<ZYHistory> NetworkObserver) {
        RequestParams map = new RequestParams();
        map.putString("UserAuthKey", AppSettings.getUserAuthKey());
        map.putString("UserTableId", AppSettings.getUserTableId());
        map.putString("UserGroupId", AppSettings.getUserGroupId());
        map.putInt("ExamId", examId);
        // Paging values are not checked here, so zero or negative numbers reach the server as
        // given.
        map.putInt("PageIndex", pageIndex);
        map.putInt("PageSize", pageSize);
        map.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        map.putInt("AppId", 79);
        String sign = map.encode(map);
        String method = "Android.WangXiaoV2.GetLearnRecord";
        RetrofitClient.getRetrofit().create(ApiService.class).fetchHistory(method, "1", sign)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
            .subscribe(new ResponseObserver(NetworkObserver));
    }
}
