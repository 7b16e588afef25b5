/*
 * Runs phone-number registration: the user enters a number, asks for an SMS code, enters the code
 * and a password, accepts the agreement and picks an interest category before the request is sent.
 * The send-code path validates the number, calls the SMS endpoint through Retrofit and RxJava,
 * then swaps the send button for a resend label that has a countdown timer. The register path
 * checks the agreement box and the inputs. If no category id is stored yet, it opens the category
 * picker, and the picker's result re-enters submitRegister. Once all checks pass, the path hands
 * the data to RegisterPresenter, which reports back through the View2 callbacks this class
 * implements.
 */
package com.gartalor.lite.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.been.ZYZhaoHuiPassword;
import com.gartalor.lite.contract.RegisterContract;
import com.gartalor.lite.customview.LoadingDialog2;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.RetrofitClient;
import com.gartalor.lite.presenter.RegisterPresenter;
import com.gartalor.lite.utils.CodeCountDownTimer;
import com.gartalor.lite.utils.DeviceUtils;
import com.gartalor.lite.utils.DialogUtils;
import com.gartalor.lite.utils.IntentNavigator;
import com.gartalor.lite.utils.CacheUtils;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.utils.StatusBarUtils;
import com.gartalor.lite.utils.ToastUtils;

import apk.channel.reader.util.ChannelUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.HttpException;

/**
 * Also serves as the single click handler for every button registered in onCreate, dispatching on
 * view id.
 */
public class ZYRegisterActivity extends AppCompatActivity implements View.OnClickListener, RegisterContract.View2 {

    @BindView(R.id.regist_shoujihao)
    EditText phoneNumber;
    @BindView(R.id.register_send_yanzhenma_but)
    TextView send_yanzhengma_but;
    @BindView(R.id.register_input_yanzhenma)
    EditText yanzhenmaEditText;
    @BindView(R.id.register_input_password)
    EditText passWordEditText;
    @BindView(R.id.register_button)
    Button commitBut;
    @BindView(R.id.register_see_password_img)
    ImageView seePasswordBut;
    @BindView(R.id.regist_argin_send)
    TextView send_argin_msg;
    @BindView(R.id.register_back)
    ImageView backImage;
    @BindView(R.id.register_username_clear)
    ImageView clearUserName;
    @BindView(R.id.register_password_clear)
    ImageView clearPassword;
    @BindView(R.id.checkBox)
    ImageView checkBox;
    private LoadingDialog2 loadingDialog;
    private String tempText = "";
    /**
     * At most one timer is live: each successful code send cancels the previous one, and onDestroy
     * cancels the last.
     */
    private CodeCountDownTimer codeCountDownTimer;

    @BindView(R.id.rl_kecheng)
    CardView rlKecheng;
    @BindView(R.id.tv_ganxingqu)
    TextView tvGanxingqu;

    /**
     * Shows or hides a field's clear icon as focus moves; the isFinishing guard skips icon updates
     * while the activity is closing.
     */
    class FocusVisibilityListener implements View.OnFocusChangeListener {

        private EditText et;

        FocusVisibilityListener(EditText et) {
            this.et = et;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (isFinishing()) {
                return;
            }
            updateClearIcon(et, hasFocus);
        }
    }

    /**
     * Attached to all three input fields, so the Chinese-character stripping applies to the phone,
     * code and password fields alike.
     */
    class InputTextWatcher implements TextWatcher {

        private EditText et;

        InputTextWatcher(EditText et) {
            this.et = et;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Deleting from the Editable inside afterTextChanged triggers the watchers again with
            // the shortened text; updateClearIcon then runs once per pass.
            if (s.length() > 0) {
                for (int i = 0; i < s.length(); i++) {
                    char input = s.charAt(i);
                    if (input >= 0x4E00 && input <= 0x9FFF) {
                        // 中文去掉
                        s.delete(i, i + 1);
                    }
                }
            }
            // Passes true for focus because text changes come from the field being edited.
            updateClearIcon(et, true);
        }
    }

    /**
     * Only the phone and password fields have clear icons; the code field matches no case and
     * leaves everything unchanged. The icon is visible only when the field is both focused and
     * non-empty.
     */
    private void updateClearIcon(EditText et, boolean hasFocus) {
        switch (et.getId()) {
            case R.id.regist_shoujihao:
                // The null checks return early once the bound fields have been cleared.
                if (phoneNumber == null) {
                    return;
                }
                if (phoneNumber.getText().toString().equals("") || !hasFocus) {
                    clearUserName.setVisibility(View.INVISIBLE);
                } else {
                    clearUserName.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.register_input_password:
                if (passWordEditText == null) {
                    return;
                }
                if (passWordEditText.getText().toString().equals("") || !hasFocus) {
                    clearPassword.setVisibility(View.INVISIBLE);
                } else {
                    clearPassword.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZYApplication.getInstance().addActivity(this);
        //设置状态栏颜色，透明
        StatusBarUtils statusBarUtils = new StatusBarUtils(this);
        statusBarUtils.setStatusBarColor(R.color.alpha_complete);
        statusBarUtils.setLightStatusBar(this, true);
        setContentView(R.layout.activity_register_layout);
        // Binding must come after setContentView, because every listener set below depends on the
        // @BindView fields already being filled.
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();
        send_yanzhengma_but.setOnClickListener(this);
        commitBut.setOnClickListener(this);
        seePasswordBut.setOnClickListener(this);
        backImage.setOnClickListener(this);
        send_argin_msg.setOnClickListener(this);
        clearPassword.setOnClickListener(this);
        clearUserName.setOnClickListener(this);
        checkBox.setOnClickListener(this);
        rlKecheng.setOnClickListener(this);
        findViewById(R.id.register_no_yanzhengma_button).setOnClickListener(this);
        loadingDialog = new LoadingDialog2(this);

        // Each field gets its own watcher and focus listener instance so updateClearIcon knows
        // which EditText changed.
        phoneNumber.addTextChangedListener(new InputTextWatcher(phoneNumber));
        phoneNumber.setOnFocusChangeListener(new FocusVisibilityListener(phoneNumber));
        yanzhenmaEditText.addTextChangedListener(new InputTextWatcher(yanzhenmaEditText));
        yanzhenmaEditText.setOnFocusChangeListener(new FocusVisibilityListener(yanzhenmaEditText));
        passWordEditText.addTextChangedListener(new InputTextWatcher(passWordEditText));
        passWordEditText.setOnFocusChangeListener(new FocusVisibilityListener(passWordEditText));

        //协议链接跳转
        TextView tvAgreement = findViewById(R.id.tv_agreement);
        setAgreementLinks(tvAgreement);
    }

    private void setAgreementLinks(TextView tvAgreement) {
        // The spans are placed at fixed offsets from the end of the text, so the agreement string
        // must keep its two link words at the same positions and be at least 13 characters long.
        SpannableStringBuilder spanText = new SpannableStringBuilder(tvAgreement.getText().toString());
        // For text of length 30, the first span covers indices 17 to 22 and the second covers 24
        // to 29; index 23, between them, gets no span.
        spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)),
                spanText.length() - 13, spanText.length() - 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)),
                spanText.length() - 6, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                IntentNavigator.openPrivacyPolicy(ZYRegisterActivity.this);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // The first span opens the privacy policy and the last six characters open the user
        // agreement; both suppress the default underline.
        spanText.setSpan(clickableSpan, spanText.length() - 13, spanText.length() - 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                IntentNavigator.openUserAgreement(ZYRegisterActivity.this);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        spanText.setSpan(clickableSpan2, spanText.length() - 6, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what makes the ClickableSpans respond to taps; without it the
        // colored words are not clickable.
        if (!TextUtils.isEmpty(spanText)) {
            tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
            // A fully transparent highlight hides the tap highlight on the link text.
            tvAgreement.setHighlightColor(Color.parseColor("#00ffffff"));
            tvAgreement.setText(spanText);
        }
    }

    private void checkPhoneAndSendCode() {
        // 校验手机号格式后发送验证码
        String tempText = phoneNumber.getText().toString();
        Pattern p;
        Matcher m;
        // Accepts 1 followed by ten digits, with an optional leading 0: "12345678901" and
        // "012345678901" pass, while "2345678901" and "1234567890" fail.
        p = Pattern.compile("^0?1\\d{10}$");
        m = p.matcher(tempText);
        if (tempText.equals("")) {
            Toast.makeText(ZYRegisterActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!m.matches()) {
            Toast.makeText(ZYRegisterActivity.this, "手机号错误", Toast.LENGTH_SHORT).show();
            return;
        }

        sendSmsCode(tempText);
    }

    /**
     * Checks run in a fixed order and stop at the first failure with one toast: empty phone, phone
     * format, empty code, empty password, length under 6, then the character pattern.
     */
    private boolean validateInputs() {
        String phoneNumberText = phoneNumber.getText().toString();
        String yanzhengmaText = yanzhenmaEditText.getText().toString();
        String passwordText = passWordEditText.getText().toString();

        if (phoneNumberText.equals("")) {
            Toast.makeText(ZYRegisterActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        Pattern p = Pattern.compile("^0?1\\d{10}$");
        Matcher m = p.matcher(phoneNumberText);
        if (!m.matches()) {
            Toast.makeText(this, "手机号不符合规范", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (yanzhengmaText.equals("")) {
            Toast.makeText(ZYRegisterActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (passwordText.equals("")) {
            Toast.makeText(ZYRegisterActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (passwordText.length() < 6) {
            Toast.makeText(this, "密码至少需要6位", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Also caps the length at 20 characters, so a 21-character password fails here even after
        // passing the minimum-length check.
        Pattern password = Pattern.compile("^[0-9a-zA-Z`~!@#$%^&*()_+=-\\[\\]'\\/\\?><{},.:;]{6,20}$");
        Matcher matcher = password.matcher(passwordText);
        if (!matcher.matches()) {
            Toast.makeText(this, "密码不符合规范", Toast.LENGTH_SHORT).show();
            return false;
        }

        // A missing category id does not show an error; it opens the picker with request code 100
        // and returns false, and onActivityResult resumes submission once a category comes back.
        if (TextUtils.isEmpty(dirId)) {
            Intent intent = new Intent(this, ZYGanXinQuCourseActivity.class);
            intent.putExtra("type", 2);
            startActivityForResult(intent, 100);
            return false;
        }
        return true;
    }

    private void submitRegister() {

        // The agreement icon's selected state stands in for a checkbox and is checked before any
        // field validation.
        if (!checkBox.isSelected()) {
            ToastUtils.showToast(getApplicationContext(), getString(R.string.agreement_agree));
            return;
        }

        if (!validateInputs()) {
            return;
        }

        String phoneString = phoneNumber.getText().toString();
        String yanzhengmaString = yanzhenmaEditText.getText().toString();
        String mimaString = passWordEditText.getText().toString();
        // The network check runs after validation, so input errors are reported even when offline.
        if (!NetworkUtils.isNetworkAvailable(ZYRegisterActivity.this)) {
            Toast.makeText(this, R.string.play_no_connect, Toast.LENGTH_SHORT).show();
            return;
        }

        // The presenter receives the validated inputs, the chosen category id, the device id, and
        // this activity as the view that receives its callbacks.
        RegisterPresenter registerPresenter = new RegisterPresenter(phoneString, yanzhengmaString, mimaString,
                dirId, DeviceUtils.getDeviceId(ZYRegisterActivity.this), ZYRegisterActivity.this);
        String channelFromString = ChannelUtils.getChannel(ZYRegisterActivity.this);
        // A null or empty channel is sent as an empty string.
        String AutoKT = TextUtils.isEmpty(channelFromString) ? "" : channelFromString;
        registerPresenter.register(AutoKT);
    }

    public void sendSmsCode(final String number) {

        // The loading dialog shown here is hidden in both onNext and onError.
        showLoading();
        RequestParams requestParams = new RequestParams();
        requestParams.putString("Mobile", number);
        requestParams.putInt("Type", 6);
        // The signature is built from the phone number and a fixed Type of 6, and it is the only
        // request data passed to the SMS call.
        String UserSign = requestParams.buildSign(requestParams);
        //发送验证码
        ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);
        // The call is subscribed on a new thread and observed on the main thread. AutoDispose ties
        // the subscription to this activity's lifecycle, so callbacks stop once that scope ends.
        apiService.fetchPasswordReset("Android.Users.SendSMS", "1", UserSign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ZYRegisterActivity.this)))
                .subscribe(new Observer<ZYZhaoHuiPassword>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(ZYZhaoHuiPassword zyZhaoHuiPassword) {
                        // Results are already delivered on the main thread through observeOn;
                        // runOnUiThread then runs the hide immediately.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                            }
                        });
                        if (zyZhaoHuiPassword == null) {
                            //没有获取到该手机号的数据
                            Toast.makeText(ZYRegisterActivity.this, R.string.register_yanzhenma_error,
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String result = zyZhaoHuiPassword.getResult();
                        // A result of exactly "false" shows the server's message; any other value,
                        // including null, takes the success branch.
                        if (TextUtils.equals(result, "false")) {
                            Toast.makeText(ZYRegisterActivity.this, zyZhaoHuiPassword.getMessage(),
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ZYRegisterActivity.this, R.string.str_code_send_success,
                                    Toast.LENGTH_SHORT).show();
                            send_yanzhengma_but.setVisibility(View.GONE);
                            send_argin_msg.setVisibility(View.VISIBLE);
                            // Cancels any earlier countdown so two timers do not drive the same
                            // resend label.
                            if (codeCountDownTimer != null) {
                                codeCountDownTimer.cancel();
                            }
                            // Counts down 60000 ms in steps of 1000 ms on the resend label.
                            codeCountDownTimer =
                                    new CodeCountDownTimer(send_argin_msg, 60000L, 1000L, false);
                            codeCountDownTimer.start();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, whether HTTP, connection or timeout, hides the dialog and
                        // shows the same code-error toast; the type checks below lead to no
                        // further action.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                            }
                        });
                        e.printStackTrace();
                        // Failures hide the dialog, log, and show a message to the user.
                        Toast.makeText(ZYRegisterActivity.this, R.string.register_yanzhenma_error,
                                Toast.LENGTH_SHORT).show();
                        if (e instanceof HttpException) {     //   HTTP错误
                            int code = ((HttpException) e).code();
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
    public void showMessage(String message) {
        // Null or empty messages are dropped rather than shown as blank toasts.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(ZYRegisterActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideLoading() {
        // Hides the dialog instead of dismissing it, so the same LoadingDialog2 instance can be
        // shown again for a later request.
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.showDialog();
        }
    }

    @Override
    public void onRegisterResult(ZYZhaoHuiPassword zyRegisterBean) {
        // A response is a failure only when result is "false" and errCode is "1"; for example,
        // result "false" with errCode "2" goes to the success branch.
        if ("false".equals(zyRegisterBean.getResult()) && "1".equals(zyRegisterBean.geterrCode())) {
            Toast.makeText(ZYRegisterActivity.this, zyRegisterBean.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            //注册成功
            Toast.makeText(ZYRegisterActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(ZYRegisterActivity.this, ZYLoginActivity.class);
            // Returns result code 2 to the launching screen before finishing.
            setResult(2, intent);
            ZYRegisterActivity.this.finish();
        }
    }

    /**
     * Empty until the category picker returns; validateInputs blocks submission while it is empty.
     */
    private String dirId;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with result 101 counts as a completed pick. The pick immediately
        // retries submitRegister, which repeats every check, including the agreement and network
        // checks.
        if (requestCode == 100 && resultCode == 101) {
            // If the picker omits DirID, the id falls back to 3 and dirId becomes "3".
            int id1 = data.getIntExtra("DirID", 3);
            dirId = "" + id1;
            String name = data.getStringExtra("DirName");
            tvGanxingqu.setText(name);
            submitRegister();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_send_yanzhenma_but:
                // 发送验证码
                checkPhoneAndSendCode();
                break;

            case R.id.register_button:
                try {
                    // Cache clearing runs before every register attempt, and its failure is
                    // ignored so submission still proceeds.
                    CacheUtils.clearCache(ZYRegisterActivity.this);
                } catch (Exception e) {
                }

                submitRegister();
                break;

            case R.id.register_see_password_img:
                // Input type 0x90 is treated as the visible state; any other type is switched to
                // 0x90, so the first tap from the layout's initial type reveals the password.
                if (passWordEditText.getInputType() == 0x90) {
                    //如果是看得见的见，改为不可见
                    passWordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    seePasswordBut.setImageResource(R.drawable.no_see_password);
                } else {
                    passWordEditText.setInputType(0x90);
                    seePasswordBut.setImageResource(R.drawable.see_password);
                }
                //切换输入类型后光标移到末尾
                passWordEditText.setSelection(passWordEditText.getText().length());
                break;
            case R.id.register_back:
                // 返回
                finish();
                break;
            case R.id.register_no_yanzhengma_button:
                // 进行收不到验证码按钮
                DialogUtils.showNoCodeDialog(ZYRegisterActivity.this);
                break;
            case R.id.regist_argin_send:
                // 重新发送验证码
                checkPhoneAndSendCode();
                break;
            case R.id.register_username_clear:
                //清楚用户名输入框
                phoneNumber.setText("");
                break;
            case R.id.register_password_clear:
                passWordEditText.setText("");
                break;
            case R.id.checkBox:
                // Toggles the selected state that submitRegister reads as agreement acceptance.
                checkBox.setSelected(!checkBox.isSelected());
                break;
            case R.id.rl_kecheng:
                // Opens the same picker, with the same extra and request code, that validateInputs
                // launches, so a manual pick also reaches onActivityResult. That result triggers a
                // register attempt right away.
                Intent intent = new Intent(ZYRegisterActivity.this, ZYGanXinQuCourseActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 100);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume so the analytics session tracks this screen's visible time.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer so it no longer updates the resend label after the activity is gone.
        if (codeCountDownTimer != null) {
            codeCountDownTimer.cancel();
            codeCountDownTimer = null;
        }
        super.onDestroy();
    }


}
