/*
 * Runs the login screen's network calls: sending an SMS code, checking and binding a WeChat
 * OpenId, and logging in. Each method shows loading, builds and encodes a RequestParams and calls
 * an ApiService endpoint on a new thread. Results come back on the main thread, scoped by
 * AutoDispose to the view's lifecycle, so the LoginView must be a LifecycleOwner. Errors reach the
 * user through showToast rather than a separate error callback. login also collects app version
 * and device details from PackageManager and Build into a map that is sent as one string field.
 */
package com.gartalor.lite.presenter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYCheckWeChat;
import com.gartalor.lite.been.ZYLogin;
import com.gartalor.lite.been.ZYZhaoHuiPassword;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.LoginContract.AccountApi;
import com.gartalor.lite.contract.login.LoginPresenter;
import com.gartalor.lite.contract.LoginContract.LoginView;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;
import com.gartalor.lite.api2.AccountApiImpl2;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class LoginPresenterImpl implements LoginPresenter {
    /**
     * Receives every result, and is cast to LifecycleOwner to scope each request.
     */
    LoginView view;
    private String deviceId;
    private String credential;
    /**
     * Used by login to look up this app's own PackageInfo.
     */
    private Context context;
    AccountApi model;

    public LoginPresenterImpl(Context context, LoginView view, String credential, String deviceId) {
        this.view = view;
        this.credential = credential;
        this.deviceId = deviceId;
        model = new AccountApiImpl2();
        this.context = context;
    }

    @Override
    public void sendSmsCode(final int type, String mobile) {
        // Only Mobile and Type are sent, with no session keys, TimeStamp or AppId.
        view.showLoading();
        RequestParams loadRegister = new RequestParams();
        loadRegister.putString("Mobile", mobile);
        loadRegister.putInt("Type", type);
        String params = loadRegister.encode(loadRegister);
        // Schedulers.newThread starts a fresh thread for each subscription, unlike the io pool
        // used by the course presenter.
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchPasswordReset("Android.Users.SendSMS", "1", params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYZhaoHuiPassword>() {

                    @Override
                    public void onSuccess(ZYZhaoHuiPassword success1) {
                        view.hideLoading();
                        // errCode "0" means success. Example: errCode "1" with message "x" shows
                        // toast "x". errCode "0" calls onCodeSent whatever the message. errCode
                        // "1" with an empty message ends with hideLoading only.
                        if (success1.getMessage() != null && !TextUtils.isEmpty(success1.getMessage()) && !TextUtils.equals(success1.geterrCode(), "0")) {
                            view.showToast(success1.getMessage());
                        } else {
                            if (TextUtils.equals(success1.geterrCode(), "0")) {
                                view.onCodeSent(success1);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        view.hideLoading();
                        view.showToast(errorMsg);
                    }
                }));

    }

    @Override
    public void checkWeChatBinding(String wxopenId) {
        view.showLoading();
        RequestParams checkWeChat = new RequestParams();
        // Sends the session values currently saved in AppSettings along with the OpenId.
        checkWeChat.putString("UserAuthKey", AppSettings.getUserAuthKey());
        checkWeChat.putString("UserTableId", AppSettings.getUserTableId());
        checkWeChat.putString("UserGroupId", AppSettings.getUserGroupId());
        checkWeChat.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        checkWeChat.putInt("AppId", 79);
        checkWeChat.putString("OpenId", wxopenId);
        String params = checkWeChat.encode(checkWeChat);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchCheckWeChat("Common.APP.CheckWeiXinQuick", "1", params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<ZYCheckWeChat>(new ResultCallback<ZYCheckWeChat>() {

                    @Override
                    public void onFailure(String errorMsg) {
                        view.hideLoading();
                        view.showToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(ZYCheckWeChat checkSuccess) {
                        view.hideLoading();
                        // Any non-empty ErrMsg counts as failure; otherwise the whole response
                        // goes to onWeChatChecked for the view to inspect.
                        if (checkSuccess.getErrMsg() != null && !TextUtils.isEmpty(checkSuccess.getErrMsg())) {
                            view.showToast(checkSuccess.getErrMsg());
                        } else {
                            view.onWeChatChecked(checkSuccess);
                        }
                    }
                }));

    }

    @Override
    public void bindWeChat(String mobile, String code, String wxopenId, String Untie) {
        // Sends mobile, SMS code and OpenId without session keys. It uses the same fetch method
        // and response type as the check, under a different endpoint name.
        view.showLoading();
        RequestParams checkWeChat = new RequestParams();
        checkWeChat.putString("Mobile", mobile);
        checkWeChat.putString("Code", code);
        checkWeChat.putString("Untie", Untie);
        checkWeChat.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        checkWeChat.putInt("AppId", 79);
        checkWeChat.putString("OpenId", wxopenId);
        String params = checkWeChat.encode(checkWeChat);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchCheckWeChat("Common.APP.WeiXinQuick", "1", params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYCheckWeChat>() {

                    @Override
                    public void onFailure(String errorMsg) {
                        view.hideLoading();
                        view.showToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(ZYCheckWeChat checkSuccess) {
                        view.hideLoading();
                        if (checkSuccess.getErrMsg() != null && !TextUtils.isEmpty(checkSuccess.getErrMsg())) {
                            view.showToast(checkSuccess.getErrMsg());
                            return;

                        }
                        // Only Untie "0" reports back through onWeChatChecked; for any other value
                        // a clean response ends with hideLoading alone.
                        if (TextUtils.equals(Untie, "0")) {
                            view.onWeChatChecked(checkSuccess);
                        }
                    }
                }));
    }

    @Override
    public void login(int type, final String username, final String password, final String DeviceId, String DeviceName, String likeClass, int channelId) {
        // The DeviceId argument, not the deviceId field, is what gets sent below.
        view.showLoading();
        // device and app details sent along with the login
        Map<String, String> Modal = new HashMap<>();

        // If the package lookup fails, packageInfo stays null and all five entries below are left
        // out, but the reflected Build fields are still tried.
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo != null) {
            Modal.put("versionName", packageInfo.versionName);
            Modal.put("versionCode", packageInfo.versionCode + "");
            Modal.put("MODEL", Build.MODEL + "");
            Modal.put("SDK_INT", Build.VERSION.SDK_INT + "");
            Modal.put("PRODUCT", Build.PRODUCT + "");

        }
        //反射，获取特殊信息
        Class buildClass = Build.class;
        // getDeclaredFields lists Build's own fields; only MANUFACTURER and FINGERPRINT are
        // copied, so the loop adds at most two entries.
        Field[] fields = buildClass.getDeclaredFields();

        for (Field field : fields) {
            try {
                field.setAccessible(true);
                if (field.getName().equals("MANUFACTURER") ||
                        field.getName().equals("FINGERPRINT")) {
                    // Static fields are read with a null receiver. A null value or an access error
                    // throws inside the try, and that field is skipped.
                    Modal.put(field.getName(), field.get(null).toString());
                }
            } catch (Exception e) {
            }
        }
        RequestParams loginForm = new RequestParams();
        // type chooses the credential fields. 1 sends UserName and Password. 2 reuses them as
        // Mobile and SMS Code, plus channel and LikeClass. 3 sends username as OpenId. Any other
        // type sends no credential, only the device fields below.
        if (type == 1) {
            loginForm.putString("UserName", username);
            loginForm.putString("Password", password);
        } else if (type == 2) {
            loginForm.putString("Mobile", username);
            loginForm.putString("Code", password);
            loginForm.putInt("QuDaoBao", channelId);
            loginForm.putString("LikeClass", likeClass);

        } else if (type == 3) {
            loginForm.putString("OpenId", username);
        }
        loginForm.putString("DeviceId", DeviceId);
        loginForm.putString("DeviceName", DeviceName);
        // HashMap.toString gives text like {key=value, ...} with no fixed key order, and that text
        // is sent as one field.
        loginForm.putString("Modal", Modal.toString());
        loginForm.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        loginForm.putInt("AppId", 79);
        String params = loginForm.encode(loginForm);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchLogin("Android.WangXiaoV2.Login", "1", params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYLogin>() {

                                                      @Override
                                                      public void onFailure(String errorMsg) {
                                                          view.hideLoading();
                                                          view.showToast(errorMsg);
                                                      }

                                                      @Override
                                                      public void onSuccess(ZYLogin success) {
                                                          // A non-empty errMsg shows a toast and then hides
                                                          // loading, and a null response only hides loading.
                                                          // On success, onLoginSuccess is called while loading
                                                          // is still shown.
                                                          if (success != null) {
                                                              if (success.geterrMsg() != null && !TextUtils.isEmpty(success.geterrMsg())) {
                                                                  view.showToast(success.geterrMsg());
                                                                  view.hideLoading();

                                                              } else {
                                                                  view.onLoginSuccess(success);
                                                              }
                                                          } else {
                                                              view.hideLoading();
                                                          }
                                                      }
                                                  }
                ));

    }
}
