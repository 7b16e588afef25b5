/*
 * Four IM-related calls that all follow the same steps. Each fills a RequestParams with the stored
 * auth key and group id, the app id and the current time, adds any call-specific fields, and signs
 * the whole set into one req string. It then sends that string with a method name and version "1"
 * through the shared Retrofit client. Requests run on a new thread, and results are delivered to
 * the caller's callback on the Android main thread through a ResponseObserver. No state is kept
 * between calls; each call creates its own parameters and service proxy.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.EaseIMCurrentUser;
import com.gartalor.lite.been.EaseIMTeacherBeen;
import com.gartalor.lite.been.EaseIMUserBeen;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.contract.UserDataContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 内容：
 * 1、获取当前IM用户信息
 * 2、获取IM用户列表
 * 3、获取老师信息
 * 4、提交老师评价
 */
public class ImApiImpl implements UserDataContract.UserDataApi {

    @Override
    public void fetchCurrentImUser(final ResultCallback<ZYBaseHttpObjectBean<EaseIMCurrentUser>> result) {
        //参数设置
        RequestParams parame = new RequestParams();
        parame.put("UserAuthKey", AppSettings.getUserAuthKey());
        parame.put("UserGroupId", AppSettings.getUserGroupId());
        parame.put("AppId", 79);
        parame.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        // sign is handed the same object it is called on, and its string is sent as req; a field
        // put after this line would not be part of it, so new fields must be added above.
        final String req = parame.sign(parame);
        // 3、网络请求
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchEaseIMCurrentUser("IM.IMInfo.XGSXueYuanZhuangTai", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<ZYBaseHttpObjectBean<EaseIMCurrentUser>>(result));
    }

    @Override
    public void fetchImUserList(final ResultCallback<ZYBaseHttpObjectBean<List<EaseIMUserBeen>>> result) {
        //参数设置
        RequestParams parame = new RequestParams();
        parame.put("UserAuthKey", AppSettings.getUserAuthKey());
        parame.put("UserGroupId", AppSettings.getUserGroupId());
        parame.put("AppId", 79);
        parame.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        final String req = parame.sign(parame);
        // 3、网络请求
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchEaseIMUsers("IM.IMInfo.XGSInfoList", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<ZYBaseHttpObjectBean<List<EaseIMUserBeen>>>(result));
    }

    /**
     * Unlike the other calls, this one also sends a group id taken from the caller, as
     * XGSUserGroupId, next to the signed-in user's own UserGroupId.
     */
    @Override
    public void fetchTeacherImInfo(String userGroupId, final ResultCallback<ZYBaseHttpObjectBean<EaseIMTeacherBeen>> result) {
        //参数设置
        RequestParams parame = new RequestParams();
        parame.put("UserAuthKey", AppSettings.getUserAuthKey());
        parame.put("UserGroupId", AppSettings.getUserGroupId());
        parame.put("XGSUserGroupId", userGroupId);
        parame.put("AppId", 79);
        parame.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        final String req = parame.sign(parame);
        // 3、网络请求
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchEaseIMTeacher("IM.IMInfo.OneXGSInfoList", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<ZYBaseHttpObjectBean<EaseIMTeacherBeen>>(result));
    }

    /**
     * Sends the four rating strings and the impression text unchanged; the result type is the raw
     * ZYBaseHttpObjectBean with no payload type, and the request goes through the generic
     * fetchBaseHttpObjectGet service method.
     */
    @Override
    public void submitTeacherEvaluate(String mXGSUserGroupId, String tv1, String tv2, String tv3, String tv4,String userImpression, final ResultCallback<ZYBaseHttpObjectBean> result) {
        //参数设置
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("XGSUserGroupId", mXGSUserGroupId);
        //老师评定等级
        params.put("zhengtipingjiacount", tv1);
        params.put("taiducount", tv2);
        params.put("jishicount", tv3);
        params.put("nenglicount", tv4);
        params.put("nenglicount", tv4);
        //用户印象
        params.put("contenttxt", userImpression);

        params.put("AppId", 79);
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        final String req = params.sign(params);

        // The request is subscribed on a new thread while results are observed on the main thread,
        // so the callback can touch views directly.
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchBaseHttpObjectGet("IM.IMInfo.XGSPingJiaList", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<ZYBaseHttpObjectBean>(result));
    }
}
