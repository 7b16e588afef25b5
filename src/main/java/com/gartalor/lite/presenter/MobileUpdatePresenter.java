/*
 * Changes the signed-in user's mobile number, using the number and verification code given when
 * the presenter is built. updateMobile signs the credentials, Mobile, Code, a timestamp and app id
 * 79 into one req string. It sends that string to "Android.Users.UpdateUserMobile" through
 * fetchPasswordReset, so the reply is parsed as ZYZhaoHuiPassword. Unlike most presenters here, it
 * runs on the io scheduler. Results are handled on the main thread within the view's lifecycle.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYZhaoHuiPassword;
import com.gartalor.lite.contract.MobileUpdateContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class MobileUpdatePresenter implements MobileUpdateContract.Presenter {
    private MobileUpdateContract.MobileUpdateView view;
    /**
     * mobile and code are fixed at construction, so submitting a different number or code needs a
     * new presenter.
     */
    private String mobile;
    private String code;
    private MobileUpdateContract.Model model;

    public MobileUpdatePresenter(String mobile, String code, MobileUpdateContract.MobileUpdateView view){
        this.view = view;
        this.mobile = mobile;
        this.code = code;
    }


    @Override
    public void updateMobile() {
        view.showLoading();
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putString("Mobile", mobile);
        params.putString("Code", code);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        String sign = params.buildReq(params);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchPasswordReset("Android.Users.UpdateUserMobile", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYZhaoHuiPassword>() {


                    @Override
                    public void onFailure(String str) {
                        view.hideLoading();
                        view.showMessage(str);
                    }

                    @Override
                    public void onSuccess(ZYZhaoHuiPassword data) {
                        view.hideLoading();
                        // Code "100" goes to showError; the text shown comes from getMessage, not
                        // from a separate error field.
                        if (data.geterrCode() != null && data.geterrCode().equals("100")) {
                            view.showError(data.getMessage());
                        } else if (data.getMessage() != null && !TextUtils.isEmpty(data.getMessage()) && !"0".equals(data.geterrCode())) {
                            view.showMessage(data.getMessage());
                        } else {
                            view.onModifySuccess(data);
                        }

                    }

                }));
    }
}
