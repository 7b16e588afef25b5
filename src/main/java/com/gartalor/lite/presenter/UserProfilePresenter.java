/*
 * Handles a profile screen: daily sign-in, setting a liked class, the message count, user info and
 * contact details. Each is a signed ApiService request whose response goes back to a
 * MineContract.PersonalView. Every method builds RequestParams from the stored auth key, table id
 * and group id plus AppId 79, signs them, and sends the API method name, a version and the
 * signature. Requests run on the io scheduler, and results come back on the main thread. All
 * methods except setLikeClass route responses the same way: errCode "100" sends errMsg to
 * goToPage, a non-empty error message goes to showError, and otherwise present data goes to the
 * result callback.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYContacUs;
import com.gartalor.lite.been.ZYMessAgeCountBean;
import com.gartalor.lite.been.ZYMineInformation;
import com.gartalor.lite.been.ZYQianDaoBean;
import com.gartalor.lite.contract.MineContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class UserProfilePresenter implements MineContract.Presenter {

    /**
     * Cast to LifecycleOwner for AutoDispose in four of the five requests, so the implementation
     * passed in must be one.
     */
    private MineContract.PersonalView view;

    public UserProfilePresenter(MineContract.PersonalView personalView) {
        this.view = personalView;
    }

    @Override
    public void signIn() {
        view.showLoading();
        RequestParams headParams = new RequestParams();
        headParams.put("UserAuthKey", AppSettings.getUserAuthKey());
        headParams.put("UserTableId", AppSettings.getUserTableId());
        headParams.put("UserGroupId", AppSettings.getUserGroupId());
        headParams.putInt("AppId", 79);

        String sign = headParams.sign(headParams);
        // fetchQianDao takes the version as the int 1 and the current time in milliseconds as a
        // long, not as strings.
        RetrofitClient.getInstance().create(ApiService.class)
                .fetchQianDao("Android.WangXiaoV2.UserQianDao", 1,System.currentTimeMillis(),sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYQianDaoBean>() {
                    @Override
                    public void onSuccess(ZYQianDaoBean zyQianDaoBean) {
                        view.hideLoading();
                        // zyQianDaoBean must be non-null, because its getters are called directly.
                        // The branch order matters: code "100" wins even when errMsg is set. The
                        // result is delivered only when errMsg is null or empty and resultData is
                        // non-null; otherwise the view gets only hideLoading.
                        if (zyQianDaoBean.getErrCode() != null && zyQianDaoBean.getErrCode().equals("100")) {
                            view.goToPage(zyQianDaoBean.getErrMsg());
                        } else if (zyQianDaoBean.getErrMsg() != null && !TextUtils.isEmpty(zyQianDaoBean.getErrMsg())) {
                            view.showError(zyQianDaoBean.getErrMsg());
                        } else if (zyQianDaoBean.getResultData() != null) {
                            view.onQianDaoResult(zyQianDaoBean);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        view.hideLoading();
                        view.showError(message);
                    }
                }));
    }

    @Override
    public void setLikeClass(int ids) {
        view.showLoading();
        RequestParams headParams = new RequestParams();
        headParams.put("UserAuthKey", AppSettings.getUserAuthKey());
        headParams.put("UserTableId", AppSettings.getUserTableId());
        headParams.put("UserGroupId", AppSettings.getUserGroupId());
        // The liked class id is signed as the int Class param, alongside the user fields.
        headParams.putInt("Class",ids);
        headParams.putInt("AppId", 79);
        String sign = headParams.sign(headParams);
        // No timestamp is sent. The response is read as ZYMineInformation, the same type that
        // loadUserInfo uses.
        RetrofitClient.getInstance().create(ApiService.class)
                .fetchMineInformation("Android.Users.SetUserLikeClass","1",sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYMineInformation>() {
                    @Override
                    public void onSuccess(ZYMineInformation zyMineInformation) {
                        view.hideLoading();
                        // Code "100" goes to goToPage. Otherwise, only a getResult() of exactly
                        // "true" calls onMineInformation, and any other value, including null,
                        // shows errMsg as an error.
                        if ("100".equals(zyMineInformation.geterrCode())) {
                            view.goToPage(zyMineInformation.geterrMsg());
                        } else {
                            if ("true".equals(zyMineInformation.getResult())){
                                view.onMineInformation(zyMineInformation);
                            } else {
                                view.showError(zyMineInformation.geterrMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // Only the loading state is cleared, and no message reaches the view on
                        // failure.
                        view.hideLoading();
                    }
                }));
    }

    /**
     * 加载消息数量
     */
    @Override
    public void loadMessageCount() {
        // No showLoading is called here, so neither callback calls hideLoading.
        RequestParams headParams = new RequestParams();
        headParams.put("UserAuthKey", AppSettings.getUserAuthKey());
        headParams.put("UserTableId", AppSettings.getUserTableId());
        headParams.put("UserGroupId", AppSettings.getUserGroupId());
        // Objects carries the value of AppSettings.getGouMai() and is signed together with the
        // user fields.
        headParams.put("Objects",AppSettings.getGouMai());
        headParams.putInt("AppId", 79);

        String sign = headParams.sign(headParams);

        RetrofitClient.getInstance().create(ApiService.class)
                .fetchMessageCount("Android.WangXiaoV2.MessAgeCount",  1,sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYMessAgeCountBean>() {
                    @Override
                    public void onSuccess(ZYMessAgeCountBean accountBean) {
                        // accountBean must be non-null, because its getters are called directly.
                        if (accountBean.getErrCode() != null && accountBean.getErrCode().equals("100")) {
                            view.goToPage(accountBean.getErrMsg());
                        } else if (accountBean.getErrMsg() != null && !TextUtils.isEmpty(accountBean.getErrMsg())) {
                            view.showError(accountBean.getErrMsg());
                        } else if(accountBean.getResultData() >= 0){
                            view.onMessageCount(accountBean);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // Failures show the message, and there is no loading state to clear.
                        view.showError(message);
                    }
                }));
    }

    @Override
    public void loadUserInfo() {
        view.showLoading();
        RequestParams headParams = new RequestParams();
        headParams.put("UserAuthKey", AppSettings.getUserAuthKey());
        headParams.put("UserTableId", AppSettings.getUserTableId());
        headParams.put("UserGroupId", AppSettings.getUserGroupId());
        // This is the only call in this class that signs a TimeStamp. Its value is the current
        // time in milliseconds as a string.
        headParams.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        headParams.putInt("AppId", 79);
        String sign = headParams.sign(headParams);
        RetrofitClient.getInstance().create(ApiService.class)
                .fetchMineInformation("Android.Wangxiao.GetUserInfo", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYMineInformation>() {
                    @Override
                    public void onSuccess(ZYMineInformation userInfoBean) {
                        view.hideLoading();
                        // showError runs only when getMessage() is non-null and geterrMsg() is
                        // non-empty. Otherwise, a non-null getInformation() sends the bean to
                        // onMineInformation; if it is null, the view gets only hideLoading.
                        if (userInfoBean.geterrCode() != null && userInfoBean.geterrCode().equals("100")) {
                            view.goToPage(userInfoBean.geterrMsg());
                        } else if (userInfoBean.getMessage() != null && !TextUtils.isEmpty(userInfoBean.geterrMsg())) {
                            view.showError(userInfoBean.geterrMsg());
                        } else if(userInfoBean.getInformation() != null){
                            view.onMineInformation(userInfoBean);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        view.hideLoading();
                        view.showError(message);
                    }
                }));
    }

    @Override
    public void loadContactUs() {
        // Like loadMessageCount, this runs with no loading indicator.
        RequestParams headParams = new RequestParams();
        headParams.put("UserAuthKey", AppSettings.getUserAuthKey());
        headParams.put("UserTableId", AppSettings.getUserTableId());
        headParams.put("UserGroupId", AppSettings.getUserGroupId());
        headParams.putInt("AppId", 79);
        String sign = headParams.sign(headParams);
        RetrofitClient.getInstance().create(ApiService.class)
                .fetchContactUs("Android.WangXiaoV2.JiShuZhiChiList",  1,sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYContacUs>() {
                    @Override
                    public void onSuccess(ZYContacUs contacUs) {
                        // Routes the response the same way as signIn, ending in onContactUsLoaded
                        // when resultData is non-null. contacUs must be non-null, because its
                        // getters are called directly.
                        if (contacUs.getErrCode() != null && contacUs.getErrCode().equals("100")) {
                            view.goToPage(contacUs.getErrMsg());
                        } else if (contacUs.getErrMsg() != null && !TextUtils.isEmpty(contacUs.getErrMsg())) {
                            view.showError(contacUs.getErrMsg());
                        } else if(contacUs.getResultData() != null){
                            view.onContactUsLoaded(contacUs);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // A failure only reports the message, because no loading state was shown.
                        view.showError(message);
                    }
                }));
    }
}
