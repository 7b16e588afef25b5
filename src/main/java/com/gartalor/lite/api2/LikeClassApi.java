package com.gartalor.lite.api2;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYGanXinQUCourse;
import com.gartalor.lite.contract.InformationContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import e.b.e1.b_2;
import e.b.s0.d.a_2;

public class LikeClassApi implements InformationContract.Model {

    @Override
    public void getLikeClassList(ResultCallback<ZYGanXinQUCourse> callback) {
        // Nothing from AppSettings is read, so this request does not depend on stored credentials;
        // req covers only TimeStamp and AppId.
        RequestParams params = new RequestParams();
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 79);
        String req = params.sign(params);
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchGanXinQUCourse("Android.WangXiaoV2.GetLikeClassList", "1", req)
                .observeOn(a_2.b())
                .subscribeOn(b_2.e())
                .subscribe(new ResponseObserver(callback));
    }

}
