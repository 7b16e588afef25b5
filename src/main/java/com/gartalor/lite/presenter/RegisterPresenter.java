/*
 * Registers a new account. The constructor captures the user name, verification code, password,
 * liked class and channel id. register adds the channel name and a timestamp, signs everything,
 * and sends it with fetchPasswordReset under the Register method name, reading the reply as
 * ZYZhaoHuiPassword. On the main thread the reply goes either to showMessage or to
 * onRegisterResult.
 */
package com.gartalor.lite.presenter;

import static com.uber.autodispose.AutoDispose.autoDisposable;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYZhaoHuiPassword;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.contract.RegisterContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RegisterPresenter  implements RegisterContract.Presenter{
    private RegisterContract.RegisterApi callback;
    private RegisterContract.View2 view;
    private String  userName;
    private String verificationCode;
    private String  likeClass;
    private int   channelId;
    private String password;
    /**
     * The argument order differs from the field order: password comes third, before likeClass and
     * channelId, so callers must pass values in that order.
     */
    public RegisterPresenter(String userName,String verificationCode,  String  password,String likeClass,int   channelId, RegisterContract.View2 view) {
        this.view = view;
        this.userName = userName;
        this.verificationCode = verificationCode;
        this.password = password;
        this.likeClass = likeClass;
        this.channelId = channelId;

    }

    @Override
    public void register(String channelName) {

        // There is no null guard here, so view must be non-null and must implement LifecycleOwner
        // for the disposal cast.
        view.showLoading();

        RequestParams params = new RequestParams();
        params.put("UserName", userName);
        // The field values are sent exactly as captured, and nothing here checks for an empty user
        // name, code or password.
        params.put("XiaoYanMa", verificationCode);
        params.put("Password", password);
        params.put("LikeClass", likeClass);

        params.put("QuDaoBao", channelId);
        // channelName comes from the call, while channelId was fixed at construction. One
        // presenter can therefore register under different channel names but only one id.
        params.put("QuDaoBaoName", channelName);
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 79);

        // Retrying register on the same presenter resends the same captured values, with only the
        // timestamp changed.
        String req = params.sign(params);

         ApiService client = RetrofitClient.getInstance().create(ApiService.class);

         client.fetchPasswordReset("Android.Auth.Register" , "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .as(autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<ZYZhaoHuiPassword>(new ResultCallback<ZYZhaoHuiPassword>() {
                    // A failed request hides loading and shows msg to the user.
                    @Override
                    public void onFailure(String msg) {
                        //加载任务失败

                        view.hideLoading();
                        // The failure text goes through the same showMessage used for server
                        // messages, so the view cannot tell the two apart.
                        view.showMessage(msg);
                    }

                    @Override
                    public void onSuccess(ZYZhaoHuiPassword password) {
                        view.hideLoading();

                        // Any non-empty message counts as failure. Only a null or empty message
                        // reaches onRegisterResult.
                        if (password.getMessage() != null && !TextUtils.isEmpty(password.getMessage())) {
                            view.showMessage(password.getMessage());

                        }else {
                            view.onRegisterResult(password);

                        }
                    }
                }));

    }
}
