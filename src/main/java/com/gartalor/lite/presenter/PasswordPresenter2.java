/*
 * Handles three account requests for a PasswordView: sending an SMS code, deleting the user's
 * account with a code, and checking the current user. Every request shows the loading indicator,
 * runs on a new thread and reports on the main thread. Each is bound to the view's lifecycle
 * through AutoDispose, which requires the view to be a LifecycleOwner. Results reach the view
 * through the shared onPasswordChecked callback, whose second argument tells the requests apart: 1
 * for sendSms, 2 for deleteUser and 0 for checkUser.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYZhaoHuiPassword;
import com.gartalor.lite.contract.PasswordVerifier.PasswordActions;
import com.gartalor.lite.contract.PasswordVerifier.PasswordView;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class PasswordPresenter2 implements PasswordActions {
    private PasswordView view;

    public PasswordPresenter2(PasswordView view) {
        this.view = view;
    }

    /**
     * 发送验证码
     *
     * @param type
     * @param phone
     */
    @Override
    public void sendSms(int type, String phone) {
        view.showLoading();

        // Only Mobile and Type are signed here. Unlike the other two requests, sending the code
        // carries no user key, group id, time stamp or AppId.
        RequestParams params = new RequestParams();
        params.putString("Mobile", phone);
        params.putInt("Type", type);
        String sign = params.encode(params);

        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchPasswordReset("Android.Users.SendSMS","1",sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYZhaoHuiPassword>() {
                    @Override
                    public void onFailure(String message) {
                        view.hideLoading();
                        view.showMessage(message);
                    }

                    @Override
                    public void onSuccess(ZYZhaoHuiPassword result) {
                        view.hideLoading();
                        // The reply is passed on as it is, with tag 1. No error code or message is
                        // checked here, so the view must inspect the result itself.
                        view.onPasswordChecked(result, 1);
                    }
                }));
    }

    /**
     * 注销用户
     *
     * @param code
     * @param phone
     */
    @Override
    public void deleteUser(String code, String phone) {
        view.showLoading();
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putString("Mobile", phone);
        params.putString("Code", code);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        // Deletion signs the user's credentials together with Mobile and Code. The TimeStamp is
        // read at call time, so each request carries the moment it was built.
        params.putInt("AppId", 79);
        String sign = params.encode(params);

        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchPasswordVerify("Common.APP.DeleteUserId","1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYZhaoHuiPassword>() {
                    @Override
                    public void onFailure(String message) {
                        view.hideLoading();
                        // An empty failure message only hides the indicator, without showing
                        // anything.
                        if (!TextUtils.isEmpty(message)) {
                            view.showMessage(message);
                        }
                    }

                    @Override
                    public void onSuccess(ZYZhaoHuiPassword result) {
                        view.hideLoading();
                        // A null reply still reaches the view as onPasswordChecked(null, 2), so
                        // the view must handle a null result instead of relying on it being
                        // dropped.
                        if (result == null) {
                            view.onPasswordChecked(null, 2);
                            return;
                        }
                        // TextUtils.equals is null-safe, so a missing error code falls through to
                        // onPasswordChecked and only "100" diverts to onLoginRequired. Any other
                        // error message is left in the result for the view to read.
                        if (TextUtils.equals(result.geterrCode(), "100")) {
                            view.onLoginRequired(result.getErrMsg());
                            return;
                        }
                        view.onPasswordChecked(result, 2);
                    }
                }));
    }

    /**
     * 判断用户
     */
    @Override
    public void checkUser() {
        // A null view returns before anything is sent, so no indicator is shown and no request is
        // started.
        if (view == null) {
            return;
        }

        view.showLoading();
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        String sign = params.encode(params);

        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchPasswordVerify("Common.APP.CheckUserId", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYZhaoHuiPassword>() {
                    @Override
                    public void onFailure(String message) {
                        view.hideLoading();
                        if (!TextUtils.isEmpty(message)) {
                            view.showMessage(message);
                        }
                    }

                    @Override
                    public void onSuccess(ZYZhaoHuiPassword result) {
                        view.hideLoading();
                        if (result == null) {
                            // Routing matches deleteUser but uses tag 0: null and ordinary replies
                            // both go to onPasswordChecked, while "100" goes to onLoginRequired.
                            view.onPasswordChecked(null, 0);
                            return;
                        }
                        if (TextUtils.equals(result.geterrCode(), "100")) {
                            view.onLoginRequired(result.getErrMsg());
                            return;
                        }
                        view.onPasswordChecked(result, 0);
                    }
                }));
    }
}
