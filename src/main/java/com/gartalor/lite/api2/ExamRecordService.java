/*
 * Requests the user's exam record list for one ZuoTiMoShi value. It fills a RequestParams with the
 * stored user fields, a timestamp and the fixed AppId, turns the whole map into one signed string,
 * and sends only that string with the method name to ApiService. The reply goes through
 * ResponseObserver to the caller's callback.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYAllPaperRecord;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.ExamRecordContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class ExamRecordService implements ExamRecordContract.ExamRecordApi {

    @Override
    public void loadExamRecords(int zuoTiMoShi, ResultCallback<ZYAllPaperRecord> NetworkObserver) {
        RequestParams map = new RequestParams();
        map.putString("UserAuthKey", AppSettings.getUserAuthKey());
        map.putString("UserTableId", AppSettings.getUserTableId());
        map.putString("UserGroupId", AppSettings.getUserGroupId());
        map.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        map.putInt("AppId", 79);
        map.putInt("ZuoTiMoShi", zuoTiMoShi);
        // encode runs after every put because only its result is sent, so a field put later would
        // never reach the server.
        String sign = map.encode(map);
        String method = "Android.WangXiao.GetExamRecordList";
        RetrofitClient.getRetrofit().create(ApiService.class).fetchAllPaperRecord(method, "2", sign)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
            .subscribe(new ResponseObserver(NetworkObserver));

    }
}
