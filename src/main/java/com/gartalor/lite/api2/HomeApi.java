/*
 * Issues four home-screen requests, each keyed by an exam id: recommended courses, banner ad,
 * countdown and main course data. Every method puts the stored user identity, its own arguments
 * and the app id into RequestParams and builds a sign. It then calls ApiService with an endpoint
 * name, the current time as a separate argument and the sign. The reply reaches the callback
 * through ResponseObserver on the Android main thread. The class holds no fields, so its calls do
 * not depend on one another's order.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.BannerAdBean;
import com.gartalor.lite.been.ZYCountDownBean;
import com.gartalor.lite.been.ZYHomeDataBean;
import com.gartalor.lite.contract.HomeContract.HomeModel;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class HomeApi implements HomeModel {
    @Override
    public void getRecommendCourses(int pageIndex, int examType, ResultCallback<ZYHomeDataBean> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putInt("PageIndex",pageIndex);
        // PageSize is fixed at the string "10", so the server is asked for ten entries per page
        // while pageIndex picks the page.
        params.putString("PageSize","10");
        params.putInt("ExamId",examType);
        params.putInt("AppId",79);
        String sign = params.buildSign(params);
        ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);
        // No TimeStamp is put into params here; the current time goes to fetchHomeData as its own
        // argument, so buildSign never receives it.
        apiService.fetchHomeData("Android.WangXiaoV2.GetShouYeDataTuiJianKeCheng",1,System.currentTimeMillis(),sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver<ZYHomeDataBean>(callback));
    }

    //获取广告数据
    @Override
    public void getBannerAd(int examId,ResultCallback<BannerAdBean> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putInt("ExamId",examId);
        params.putInt("AppId",79);
        String sign = params.buildSign(params);
        ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);
        // The time is passed as a string built by concatenation, where the other methods in this
        // class pass a long.
        apiService.fetchBannerAd("Common.APP.GetYaoXian","1",System.currentTimeMillis() + "",sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<>(callback));
    }

    /**
     * 获取首页倒计时
     * @param examId
     * @param callback
     */
    @Override
    public void getCountDown(int examId,ResultCallback<ZYCountDownBean> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putInt("ExamId",examId);
        params.putInt("AppId",79);
        String sign = params.buildSign(params);
        ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);
        // The current time again travels outside params, so it is not part of what buildSign was
        // given.
        apiService.fetchCountDown("Android.WangXiaoV2.GetShouYeCountDownData",1,System.currentTimeMillis(),sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<>(callback));
    }


    /**
     * 获取首页课程
     * @param examId
     * @param callback
     */
    @Override
    public void getHomeData(int examId, ResultCallback<ZYHomeDataBean> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putInt("ExamId",examId);
        //noinspection SpellCheckingInspection
        params.putString("isResultTuiJian","1");
        params.putInt("AppId",79);
        String sign = params.buildSign(params);
        ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);
        // getHomeData and getRecommendCourses both go through fetchHomeData and return
        // ZYHomeDataBean; they differ in endpoint name and in the paging or flag fields put above.
        apiService.fetchHomeData("Common.KeCheng.GetShouYeData",1,System.currentTimeMillis(),sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver<>(callback));
    }
}
