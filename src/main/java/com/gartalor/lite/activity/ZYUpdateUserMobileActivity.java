/*
 * Runs a two-step change of the account's mobile number. First the current number is shown
 * read-only, the user requests an SMS code for it, and checkVerifyCode checks that code with the
 * server. On success codeVerified becomes true and the number field is cleared and enabled. The
 * same two buttons then request a code for the new number and submit it through
 * MobileUpdatePresenter, whose outcome comes back through the MobileUpdateView callbacks. Network
 * calls run on the io scheduler, report on the main thread and are tied to the activity lifecycle.
 */
package com.gartalor.lite.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.ZYZhaoHuiPassword;
import com.gartalor.lite.contract.MobileUpdateContract;
import com.gartalor.lite.customview.LoadingDialog2;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.RetrofitClient;
import com.gartalor.lite.presenter.MobileUpdatePresenter;
import com.gartalor.lite.utils.CodeCountDownTimer;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.regex.Pattern;

import retrofit2.HttpException;

public class ZYUpdateUserMobileActivity extends BaseActivity implements View.OnClickListener, MobileUpdateContract.MobileUpdateView {

    @BindView(R.id.update_user_mobile_text)
    TextView userMobileTitle;
    @BindView(R.id.user_new_mobile)
    EditText userMobileText;
    @BindView(R.id.update_user_mobile_yanzhenma)
    EditText yanzhenmaEditText;
    @BindView(R.id.mobile_send_yanzhenma_but)
    TextView send_yanzhengma_but;
    @BindView(R.id.update_user_mobile_button)
    Button commitBut;
    @BindView(R.id.update_mobile_back)
    ImageView backImage;
    private String verifyCode;
    /**
     * Timer for the code sent to the current number; it is cancelled once that code is verified.
     */
    private CodeCountDownTimer oldCountDown;
    /**
     * Timer for the code sent to the new number.
     */
    private CodeCountDownTimer newCountDown;
    private LoadingDialog2 loadingDialog;
    /**
     * False during step one (checking the current number) and true during step two (entering the
     * new one); it decides what both buttons do.
     */
    private boolean codeVerified = false;
    private boolean mustChangeMobile;

    /**
     * Checks the number field and, when codeRequire is set, that the code field is not empty; it
     * toasts the first rule that fails and returns false. The pattern allows an optional leading
     * 0, then 1 and ten more digits: 13812345678 and 013812345678 pass, while 23812345678 and
     * 1381234567 fail.
     */
    private boolean checkInput(boolean codeRequire) {
        String mobile = userMobileText.getText().toString();
        String code = yanzhenmaEditText.getText().toString();
        if (mobile.equals("")) {
            Toast.makeText(getApplicationContext(), "手机号必填", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!Pattern.compile("^0?1\\d{10}$").matcher(mobile).matches()) {
            Toast.makeText(getApplicationContext(), "手机号不符合规范", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (code.equals("") && codeRequire) {
            Toast.makeText(getApplicationContext(), "验证码必填", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }


    @Override
    public int getLayoutId() {
        // Registers the activity with the application as a side effect of the layout lookup.
        ZYApplication.getInstance().addActivity(this);
        return R.layout.activity_update_user_mobile;
    }

    @Override
    public void showMessage(String message) {
        // Empty or null messages are ignored, so a server reply without error text shows nothing.
        if (TextUtils.isEmpty(message)) return;
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideLoading() {
        // loadingDialog is created in init, so this and showLoading must not run before init.
        loadingDialog.hide();
    }

    @Override
    public void showLoading() {
        loadingDialog.showDialog();
    }

    @Override
    public void showError(String message) {
        // Errors are not shown here; they go to AppSettings.logoutIfLoggedIn with the message and
        // flag 3.
        AppSettings.logoutIfLoggedIn(this, message, 3);
    }

    @Override
    public void onModifySuccess(ZYZhaoHuiPassword v) {
        // On success the session is ended through AppSettings.logoutWithFlag, so the user signs in
        // again with the new number, as the message says.
        AppSettings.logoutWithFlag(this, "手机号修改成功，请用新手机号重新登陆", 4);
    }

    /**
     * Sends the entered code together with the stored current number, not the field text, to the
     * server's code check. Only a result of "true" moves the screen to step two; any other result
     * shows the server's error message.
     */
    public void checkVerifyCode(String yanzhengma) {
        showLoading();
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("Mobile", AppSettings.getMobile());
        params.put("JiaoYanMa", yanzhengma);

        // The signature string built from all parameters is the only parameter data sent; the
        // service method name and "1" go alongside it.
        String sign = params.sign(params);
        ApiService service = RetrofitClient.getRetrofit().create(ApiService.class);

        Observable<ZYZhaoHuiPassword> observable = service.fetchPasswordReset("Common.Users.CheckJiaoYanMa", "1", sign);


        // subscribeOn puts the request on the io scheduler wherever it stands in the chain, and
        // observeOn delivers callbacks on the main thread, where views can be touched. AutoDispose
        // ends the subscription at the lifecycle event that matches the one current when it
        // subscribed.
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<ZYZhaoHuiPassword>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(ZYZhaoHuiPassword upUserMobileBean) {
                        hideLoading();
                        if (upUserMobileBean.getResult().equals("true")) {
                            codeVerified = true;
                            userMobileTitle.setText("新手机号：");
                            send_yanzhengma_but.setText("获取验证码");
                            // Stops the first countdown so it no longer drives the button label
                            // that was just reset for the new number.
                            if (null != oldCountDown) oldCountDown.cancel();
                            userMobileText.requestFocus();
                            // The field is enabled and cleared so the new number can be typed;
                            // both fields start empty for step two.
                            userMobileText.setEnabled(true);
                            userMobileText.setText("");
                            yanzhenmaEditText.setText("");
                            commitBut.setText("确认");
                        } else {
                            ToastUtils.show(getApplicationContext(), upUserMobileBean.getErrMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        e.printStackTrace();
                        // Every failure shows the same message; the type checks below do not
                        // change the outcome.
                        showMessage("网络异常，请稍后重试");
                        if (e instanceof HttpException) {     //   HTTP错误
                            ((HttpException) e).code();
                        } else if (e instanceof ConnectException) {   // 连接错误
                        } else if (e instanceof SocketTimeoutException) {   //  连接超时
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Requests an SMS code for the given number with Type 1. No loading dialog is shown, and the
     * countdown started by the caller keeps running whatever the result.
     */
    public void sendSmsCode(String mobile) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("Mobile", mobile);
        params.put("Type", 1);

        String sign = params.sign(params);
        ApiService service = RetrofitClient.getRetrofit().create(ApiService.class);

        Observable<ZYZhaoHuiPassword> observable = service.fetchPasswordReset("Android.Users.SendSMS", "1", sign);

        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<ZYZhaoHuiPassword>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(ZYZhaoHuiPassword upUserMobileBean) {
                        verifyCode = upUserMobileBean.getJiaoYanMa();
                        // Any result other than "true" shows the server's error text, if it has
                        // one.
                        if (!"true".equals(upUserMobileBean.getResult())) {
                            showMessage(upUserMobileBean.getErrMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showMessage("验证码发送失败，请稍后重试");
                        if (e instanceof HttpException) {     //   HTTP错误
                            ((HttpException) e).code();
                        } else if (e instanceof ConnectException) {   // 连接错误
                        } else if (e instanceof SocketTimeoutException) {   //  连接超时
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void init() {

        PushAgent.getInstance(this).onAppStart();
        loadingDialog = new LoadingDialog2(this);
        // Step one starts with the stored current number, read-only, and the cursor in the code
        // field.
        userMobileText.setText(AppSettings.getMobile());
        userMobileText.setEnabled(false);
        yanzhenmaEditText.setFocusable(true);
        yanzhenmaEditText.requestFocus();

        send_yanzhengma_but.setOnClickListener(this);
        commitBut.setOnClickListener(this);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZYUpdateUserMobileActivity.this.finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mobile_send_yanzhenma_but:  //获取验证码

                // Step two: the new number must pass checkInput, without the code, before a code
                // is requested.
                if (codeVerified) {   //已验证验证码
                    if (!checkInput(false)) {
                        return;
                    }

                    // 60000 ms in total with 1000 ms ticks, which makes 60 ticks.
                    newCountDown = new CodeCountDownTimer(send_yanzhengma_but, 60 * 1000, 1000, false);
                    newCountDown.start();

                    String new_mobile = userMobileText.getText().toString();

                    sendSmsCode(new_mobile);

                } else {//未验证验证码
                    // Step one skips checkInput, since the field holds the stored number and
                    // cannot be edited.
                    oldCountDown = new CodeCountDownTimer(send_yanzhengma_but, 60 * 1000, 1000, false);
                    oldCountDown.start();

                    String old_mobile = userMobileText.getText().toString();

                    sendSmsCode(old_mobile);

                }


                break;
            case R.id.update_user_mobile_button:
                // Step two submit: the number and the code are both required, and the device must
                // be online before a presenter is created for this one request.
                if (codeVerified) {
                    if (!checkInput(true)) {
                        return;
                    }
                    String verify = yanzhenmaEditText.getText().toString();
                    String mobile = userMobileText.getText().toString();

                    if (NetworkUtils.isConnected(this)) {
                        MobileUpdatePresenter presenter = new MobileUpdatePresenter(mobile, verify, this);
                        presenter.updateMobile();
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.play_no_connect, Toast.LENGTH_SHORT).show();
                    }

                } else { //检查验证码是否正确
                    // Step one submit: an empty code is rejected locally, and otherwise the
                    // trimmed code is sent for checking.
                    if (yanzhenmaEditText.getText().toString().isEmpty()) {
                        ToastUtils.show(getApplicationContext(), "请输入验证码");
                        return;
                    }
                    checkVerifyCode(yanzhenmaEditText.getText().toString().trim());
                }


                break;

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Both timers are cancelled so their ticks stop once the activity is gone; either may be
        // null if its button was never used.
        if (null != newCountDown) newCountDown.cancel();
        if (null != oldCountDown) oldCountDown.cancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When mustChangeMobile is true, the back key is consumed with a reminder toast
            // instead of closing the screen.
            if (mustChangeMobile) {
                Toast.makeText(getApplicationContext(), "请修改您的手机号再继续听课～", Toast.LENGTH_LONG).show();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics session tracking is paired here with the onResume call below.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
