/*
 * Fetches the list of class types used for question labels. The user's auth key, table id and
 * group id, a millisecond timestamp and a fixed AppId are signed into one req string and sent to
 * Common.DaYi.GetClassTypeList. The call runs on a new thread, and the result reaches the callback
 * on the Android main thread through a ResponseObserver.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYAskQuestionLabel;
import com.gartalor.lite.contract.AskLabelService;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 提问标签数据获取
 * */
public class AskLabelApiImpl implements AskLabelService.AskLabelApi {

    /**
     * 得到课程类型列表数据
     * */
    @Override
    public void getClassTypeList(ResultCallback<ZYAskQuestionLabel> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        // The timestamp is read at the moment of each call, so every request signs a different
        // value.
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        String req = params.sign(params);
        RetrofitClient.getInstance()
                .create(ApiService.class)
                .fetchAskQuestionLabel("Common.DaYi.GetClassTypeList", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<>(callback));
    }
}
