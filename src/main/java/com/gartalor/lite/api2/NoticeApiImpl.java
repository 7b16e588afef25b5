/*
 * Loads the notice list and one inserted message. Both methods sign user fields into req, then
 * call an ApiService method that also takes "json", the version 1 and the current time as separate
 * arguments. The request runs on a new thread and the callback is notified on the Android main
 * thread.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.InsertMessAgeBean;
import com.gartalor.lite.been.ZYAppNoticeBean;
import com.gartalor.lite.contract.NoticeContract.NoticeApi;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class NoticeApiImpl implements NoticeApi {
    /**
     * pageIndex and pageSize are sent as given with no bounds check here, so paging rules such as
     * a starting index are set by the caller and the server.
     */
    @Override
    public void loadNoticeList(int pageIndex, int pageSize, ResultCallback<ZYAppNoticeBean> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.putString("UserTableId", AppSettings.getUserTableId());
        requestParams.putString("UserGroupId", AppSettings.getUserGroupId());
        requestParams.putInt("PageIndex",pageIndex);
        requestParams.putInt("PageSize",pageSize);
        // Objects comes from AppSettings.getGouMai(), so the notices depend on that stored value
        // at the time of the call.
        requestParams.putString("Objects", AppSettings.getGouMai());
        requestParams.putInt("AppId",79);
        String req = requestParams.sign(requestParams);
        // The time here is a separate call argument rather than a field inside req, so it is not
        // covered by sign.
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchAppNotice("Android.WangXiaoV2.GetAppNoticeList", "json", 1, System.currentTimeMillis(), req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<ZYAppNoticeBean>(callback));
    }

    /**
     * Unlike loadNoticeList, no AppId is put into req. Only the user fields and TableId are
     * signed.
     */
    @Override
    public void loadInsertMessage(int tableId, ResultCallback<InsertMessAgeBean> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.putString("UserTableId", AppSettings.getUserTableId());
        requestParams.putString("UserGroupId", AppSettings.getUserGroupId());
        requestParams.putInt("TableId",tableId);
        String req = requestParams.sign(requestParams);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchInsertMessage("Android.WangXiaoV2.GetInsertMessAge", "json", 1, System.currentTimeMillis(), req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<InsertMessAgeBean>(callback));
    }
}
