/*
 * Fetches class-choice data for one subject through three endpoints that share one request shape.
 * Each method puts the stored user identity, the gradeId argument, the current time and the app id
 * into RequestParams and builds a sign from them. It then passes the sign and an endpoint name to
 * its own ApiService method. The request runs on the RxJava io scheduler, and the ZYChooseClass
 * result reaches the callback on the Android main thread. The methods differ only in endpoint name
 * and ApiService method, so a change to the parameter set has to be made in all three.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYChooseClass;
import com.gartalor.lite.contract.HomeContract2.ChooseClassContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ChooseClassApi implements ChooseClassContract {
    @Override
    public void getChooseClass(int gradeId, ResultCallback<ZYChooseClass> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        // The gradeId argument is sent under the key "SubjectId".
        params.putInt("SubjectId", gradeId);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        // The current time was put into params above, so it is among what buildSign receives;
        // params is not used after this call.
        String sign = params.buildSign(params);
        RetrofitClient.getRetrofit().create(ApiService.class).fetchClassChoice("Android.WangXiaoV2.GetChooseClass","1",sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver<>(callback));
    }

    /**
     * Same request as getChooseClass, but against "Android.WangXiaoV2.GetChooseClassShiChang"
     * through fetchChooseClass.
     */
    @Override
    public void getChooseClassShiChang(int gradeId, ResultCallback<ZYChooseClass> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putInt("SubjectId", gradeId);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        String sign = params.buildSign(params);
        RetrofitClient.getRetrofit().create(ApiService.class).fetchChooseClass("Android.WangXiaoV2.GetChooseClassShiChang","1",sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver<>(callback));
    }

    /**
     * Same request again, against "Android.WangXiaoV2.GetChooseClassUpdate" through
     * fetchChooseClassList.
     */
    @Override
    public void getChooseClassUpdate(int gradeId, ResultCallback<ZYChooseClass> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putInt("SubjectId", gradeId);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        String sign = params.buildSign(params);
        RetrofitClient.getRetrofit().create(ApiService.class).fetchChooseClassList("Android.WangXiaoV2.GetChooseClassUpdate","1",sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver<>(callback));
    }
}
