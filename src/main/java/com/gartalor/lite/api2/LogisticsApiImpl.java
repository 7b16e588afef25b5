/*
 * Courier-parcel calls for the signed-in user: a detail lookup by tracking number and type, a
 * parcel list, and a receipt confirmation by table id. Each fills a RequestParams with the stored
 * auth key, table id and group id plus its own fields and the app id, then signs it. It passes the
 * req string with a method name, an int version and the current time to the shared Retrofit
 * client. Results arrive on the main thread through a ResponseObserver wrapping the callback.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYWuliuConfirmBean;
import com.gartalor.lite.been.ZYWuliuDetailBean;
import com.gartalor.lite.been.ZYWuliuListBean;
import com.gartalor.lite.contract.LogisticsContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 内容：
 * 1、快递详情
 * 2、获取快递列表
 * 3、确认收到快递
 */
public class LogisticsApiImpl implements LogisticsContract.LogisticsApi {

    @Override
    public void fetchWuliuDetail(String kuaiDiDanHao, String kuaiDiType, final ResultCallback<ZYWuliuDetailBean> result) {
        //  2、参数设置
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("KuaiDiDanHao", kuaiDiDanHao);
        params.put("KuaiDiType", kuaiDiType);
        params.put("AppId", 79);
        // Unlike the other api classes, no TimeStamp is put into params here; the time goes to the
        // service method as a separate long argument, so it is not among the values sign receives.
        String req = params.sign(params);
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchWuliuDetail("Android.WangXiaoV2.GetKuaiDiDetai", 1, System.currentTimeMillis(), req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<ZYWuliuDetailBean>(result));
    }

    /**
     * tableId is put as an int under TableId before signing; the other fields match
     * fetchWuliuList.
     */
    @Override
    public void confirmWuliu(int tableId, final ResultCallback<ZYWuliuConfirmBean> result) {
        //  2、参数设置
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("TableId", tableId);
        params.put("AppId", 79);
        String req = params.sign(params);
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchWuliuConfirm("Android.WangXiaoV2.KuaiDiUserConfirm", 1, System.currentTimeMillis(), req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<ZYWuliuConfirmBean>(result));
    }

    /**
     * Takes no input besides the callback; the request carries only the stored user ids and the
     * app id.
     */
    @Override
    public void fetchWuliuList(final ResultCallback<ZYWuliuListBean> result) {
        //  2、参数设置
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("AppId", 79);
        String req = params.sign(params);
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchWuliuList("Android.WangXiaoV2.GetKuaiDiList", 1, System.currentTimeMillis(), req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<ZYWuliuListBean>(result));
    }
}
