/*
 * Saves the user's name, sex and avatar URL, all fixed at construction, and reports the outcome to
 * a UserInfoContract.View. RealName and Sex are signed with the credentials, a timestamp and app
 * id 79 into one req string. That string then goes into a multipart map together with the method,
 * the version and hImg. The map is sent through uploadZhaoHuiPassword, and the reply is read as
 * ZYZhaoHuiPassword on the main thread within the view's lifecycle.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYZhaoHuiPassword;
import com.gartalor.lite.contract.UserInfoContract;
import com.gartalor.lite.net.MultipartBuilder;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import java.util.Map;

public class UserInfoPresenter implements UserInfoContract.Presenter {
    private UserInfoContract.View view;
    /**
     * These profile values are fixed at construction, so each edit needs a new presenter.
     */
    private String realName;
    private String sex;
    private String headImageUrl;
    private UserInfoContract.UserInfoService model;

    public UserInfoPresenter(String realName, String sex, String headImageUrl, UserInfoContract.View view){
        this.view = view;
        this.realName = realName;
        this.sex = sex;
        this.headImageUrl = headImageUrl;
    }


    @Override
    public void updateUserInfo() {
        view.showLoading();
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putString("RealName", realName);
        params.putString("Sex", sex);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        String sign = params.buildReq(params);
        // headImageUrl is sent as hImg beside req, not inside it, so the avatar URL is not covered
        // by the signed string.
        Map map = MultipartBuilder.newBuilder()
                .add("method", "Android.Users.UpdateUserInfo")
                .add("v", "1")
                .add("hImg", headImageUrl)
                .add("req", sign)
                .build();
        // The AutoDispose proxy is kept as a raw, cast variable and subscribed in the next
        // statement; this behaves the same as subscribing in the chain.
        com.uber.autodispose.ObservableSubscribeProxy disposeObservable = (com.uber.autodispose.ObservableSubscribeProxy) RetrofitClient.getRetrofit().create(ApiService.class)
            .uploadZhaoHuiPassword(map)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)));
        disposeObservable.subscribe(new ResponseObserver<>(new ResultCallback<ZYZhaoHuiPassword>() {

                    @Override
                    public void onFailure(String str) {
                        view.hideLoading();
                        view.showError(str);
                    }

                    @Override
                    public void onSuccess(ZYZhaoHuiPassword data) {
                        view.hideLoading();
                        // Code "100" is reported as an expired login, using getMessage as the
                        // text.
                        if (data.geterrCode() != null && data.geterrCode().equals("100")) {
                            view.onAuthExpired(data.getMessage());
                        } else if (data.getMessage() != null && !TextUtils.isEmpty(data.getMessage()) && !"0".equals(data.geterrCode())) {
                            view.showError(data.getMessage());
                        } else {
                            view.onUserInfoUpdated(data);
                        }

                    }

                }));
    }
}
