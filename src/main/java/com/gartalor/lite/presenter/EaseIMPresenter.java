/*
 * Calls the server's IM endpoints to read the current user's status, the list of students, a
 * single teacher's details, and to submit an evaluation. Each method signs a RequestParams built
 * from the stored auth key and group id plus a timestamp, runs it on the io scheduler, observes on
 * the main thread and is disposed with the view's lifecycle. There is no loading indicator and no
 * error-code check here. Results go to the view either whole or unwrapped through getResultData,
 * and every failure is reported as a null argument. Every view callback must therefore accept
 * null.
 */
package com.gartalor.lite.presenter;

import androidx.lifecycle.LifecycleOwner;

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

import java.util.List;

/**
 * 环信IM Presenter
 */
public class EaseIMPresenter implements UserDataContract.UserDataPresenterContract {

    /**
     * Cast to LifecycleOwner for each request's AutoDispose scope, so the view implementation must
     * be a LifecycleOwner.
     */
    private UserDataContract.UserDataView view;

    public EaseIMPresenter(UserDataContract.UserDataView view) {
        this.view = view;
    }

    @Override
    public void loadCurrentUser() {
        // Only the auth key and group id identify the user on this call; no UserTableId is sent.
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putInt("AppId", 79);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        String sign = params.encode(params);
        // The failure message is dropped, so the view cannot tell a network error from a response
        // with no data.
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchEaseIMCurrentUser("IM.IMInfo.XGSXueYuanZhuangTai", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYBaseHttpObjectBean<EaseIMCurrentUser>>() {
                    @Override
                    public void onFailure(String msg) {
                        // On failure the view gets null instead of a message, so onCurrentUser
                        // must treat null as "no user information".
                        view.onCurrentUser(null);
                    }

                    @Override
                    public void onSuccess(ZYBaseHttpObjectBean<EaseIMCurrentUser> model) {
                        // The wrapper is passed whole rather than unwrapped, so the view reads
                        // getResultData itself; a null body also reaches onCurrentUser unchanged.
                        view.onCurrentUser(model);
                    }
                }));
    }

    @Override
    public void submitEvaluation(String XGSUserGroupId, String zhengtipingjiacount, String taiducount, String jishicount, String nenglicount, String contenttxt) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserGroupId", AppSettings.getUserGroupId());

        params.putString("XGSUserGroupId", XGSUserGroupId);
        params.putString("zhengtipingjiacount", zhengtipingjiacount);
        params.putString("taiducount", taiducount);
        params.putString("jishicount", jishicount);
        params.putString("nenglicount", nenglicount);
        params.putString("nenglicount", nenglicount);
        params.putString("contenttxt", contenttxt);
        params.putInt("AppId", 79);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        String sign = params.encode(params);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchBaseHttpObjectGet("IM.IMInfo.XGSPingJiaList", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYBaseHttpObjectBean>() {
                    @Override
                    public void onFailure(String msg) {
                        // The message is discarded; onBaseResult(null) is the only failure signal
                        // the view gets.
                        view.onBaseResult(null);
                    }

                    @Override
                    public void onSuccess(ZYBaseHttpObjectBean model) {
                        // On success a null body goes to onTeacherInfo(null) and a non-null body
                        // goes to onBaseResult, so onBaseResult sees null only from a failure.
                        if (model == null) {
                            view.onTeacherInfo(null);
                        } else {
                            view.onBaseResult(model);
                        }
                    }
                }));
    }

    @Override
    public void loadStudentList() {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putInt("AppId", 79);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        String sign = params.encode(params);
        // No parameter narrows the list beyond the caller's own credentials.
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchEaseIMUsers("IM.IMInfo.XGSInfoList", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYBaseHttpObjectBean<List<EaseIMUserBeen>>>() {
                    @Override
                    public void onFailure(String msg) {
                        // Failure, a null body and a null payload all arrive as onUserList(null),
                        // so the view cannot tell them apart from one another.
                        view.onUserList(null);
                    }

                    @Override
                    public void onSuccess(ZYBaseHttpObjectBean<List<EaseIMUserBeen>> model) {
                        if (model == null) {
                            view.onUserList(null);
                        } else {
                            // getResultData may itself be null, so onUserList must accept null
                            // even on success.
                            view.onUserList(model.getResultData());
                        }
                    }
                }));
    }

    @Override
    public void loadTeacher(String XGSUserGroupId) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        // XGSUserGroupId is the only parameter specific to this request; the rest match the other
        // calls in this class.
        params.putString( "XGSUserGroupId",XGSUserGroupId);
        params.putInt("AppId", 79);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        String sign = params.encode(params);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchEaseIMTeacher("IM.IMInfo.OneXGSInfoList", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYBaseHttpObjectBean<EaseIMTeacherBeen>>() {
                    @Override
                    public void onFailure(String msg) {
                        // Failure is reported the same way as a null body, with
                        // onTeacherInfo(null), and the message is dropped.
                        view.onTeacherInfo(null);
                    }

                    @Override
                    public void onSuccess(ZYBaseHttpObjectBean<EaseIMTeacherBeen> model) {
                        if (model == null) {
                            view.onTeacherInfo(null);
                        } else {
                            // Unwraps to the teacher bean. A null model gives onTeacherInfo(null)
                            // instead.
                            view.onTeacherInfo(model.getResultData());
                        }
                    }
                }));
    }

}
