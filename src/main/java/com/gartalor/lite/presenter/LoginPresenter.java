/*
 * Sends one signed request built from the stored user key, table id and group id and hands the
 * ZYLogin answer to the login view. The parameters and a timestamp are turned into a sign string
 * and sent with a server method name on an I/O thread. The answer comes back on the main thread
 * only while the view's lifecycle is active, and the view must be a LifecycleOwner for the cast to
 * succeed.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYLogin;
import com.gartalor.lite.contract.CourseContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import com.uber.autodispose.AutoDispose;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class LoginPresenter implements CourseContract.LoginContract {

    private CourseContract.LoginView view;

    public LoginPresenter(CourseContract.LoginView view){

        this.view = view;

    }

    @Override
    public void loadLogin() {

        view.showLoading();

        RequestParams params = new RequestParams();

        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId",79);

        // Only the sign string goes into the call, so every parameter must be put in before this
        // point.
        String sign = params.toParamString(params);

        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchLogin("Android.WangXiaoV2.GetYiGouMai", "1" , sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYLogin>() {

                    @Override
                    public void onFailure(String msg) {

                        view.hideLoading();
                        view.showMessage(msg);


                    }

                    @Override
                    public void onSuccess(ZYLogin data) {

                        // TextUtils.isEmpty is true for both null and "", so a missing errMsg also
                        // counts as success. Unlike the invoice calls, this method does not check
                        // for error code "100".
                        if(!TextUtils.isEmpty(data.geterrMsg()))
                        {
                            view.showMessage(data.geterrMsg());
                        }
                        else {
                            view.onLogin(data);
                        }


                        // Here hideLoading runs after the view call, whereas onFailure runs it
                        // before showMessage.
                        view.hideLoading();


                    }

                }));



    }
}
