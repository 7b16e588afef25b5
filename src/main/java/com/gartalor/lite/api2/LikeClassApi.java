/*
 * Fetches the class list from the GetLikeClassList endpoint with a signed request carrying only
 * TimeStamp and AppId 79. The reply is returned on the main thread to a
 * ResultCallback<ZYGanXinQUCourse>.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYGanXinQUCourse;
import com.gartalor.lite.contract.InformationContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class LikeClassApi implements InformationContract.Model {

    @Override
    public void getLikeClassList(ResultCallback<ZYGanXinQUCourse> callback) {
        RequestParams params = new RequestParams();
        // No AppSettings values are read, so the request carries no user fields and differs
        // between calls only in its time.
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 79);
        String req = params.sign(params);
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchGanXinQUCourse("Android.WangXiaoV2.GetLikeClassList", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver(callback));
    }

}
