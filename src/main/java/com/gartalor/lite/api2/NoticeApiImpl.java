package com.gartalor.lite.api2;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.InsertMessAgeBean;
import com.gartalor.lite.been.ZYAppNoticeBean;
import com.gartalor.lite.contract.NoticeContract.NoticeApi;
import com.gartalor.lite.http.RequestParams;
import com.gartalor.lite.http.ResponseObserver;
import com.gartalor.lite.http.RetrofitClient;

import e.b.e1.b_2;
import e.b.s0.d.a_2;

public class NoticeApiImpl implements NoticeApi {
    /**
     * pageIndex and pageSize go into req as given, with no range check here.
     */
    @Override
    public void loadNoticeList(int pageIndex, int pageSize, ResultCallback<ZYAppNoticeBean> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.d("UserAuthKey", AppSettings.l1());
        requestParams.d("UserTableId", AppSettings.p1());
        requestParams.d("UserGroupId", AppSettings.m1());
        requestParams.a("PageIndex",pageIndex);
        requestParams.a("PageSize",pageSize);
        requestParams.d("Objects", AppSettings.e0());
        requestParams.a("AppId",79);
        String req = requestParams.h(requestParams);
        // This endpoint takes "json", version 1 and the current time as separate arguments, not
        // the "1" plus req form used elsewhere.
        RetrofitClient.b().create(ApiService.class)
                .X1("Android.WangXiaoV2.GetAppNoticeList", "json", 1, System.currentTimeMillis(), req)
                .observeOn(a_2.b())
                .subscribeOn(b_2.e())
                .subscribe(new ResponseObserver<ZYAppNoticeBean>(callback));
    }

    /**
     * Sends only the user fields and TableId. Unlike the other calls here, req has no AppId and no
     * TimeStamp.
     */
    @Override
    public void loadInsertMessage(int tableId, ResultCallback<InsertMessAgeBean> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.d("UserAuthKey", AppSettings.l1());
        requestParams.d("UserTableId", AppSettings.p1());
        requestParams.d("UserGroupId", AppSettings.m1());
        requestParams.a("TableId",tableId);
        String req = requestParams.h(requestParams);
        RetrofitClient.b().create(ApiService.class)
                .r1("Android.WangXiaoV2.GetInsertMessAge", "json", 1, System.currentTimeMillis(), req)
                .observeOn(a_2.b())
                .subscribeOn(b_2.e())
                .subscribe(new ResponseObserver<InsertMessAgeBean>(callback));
    }
}
