/*
 * Phone-number login screen that signs a user in with an SMS verification code. The user enters a
 * number and requests a code through a login presenter that is created lazily and then shared.
 * Results arrive through the implemented view-interface methods: onCodeSent, onLoginSuccess and
 * onAgreement. onCodeSent stores a registration flag in passwordMode, and after login that flag
 * decides between the registration dialog and immediate navigation. Login is allowed only after
 * the agreement box is ticked and the number and code pass local checks. A successful login writes
 * account data into AppSettings and then routes by pageType to the interest picker, back to the
 * video player, or to the main screen.
 */
package com.gartalor.lite.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.gartalor.lite.R;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.ZYAgreementBean;
import com.gartalor.lite.been.ZYCheckWeChat;
import com.gartalor.lite.been.ZYLogin;
import com.gartalor.lite.been.ZYZhaoHuiPassword;
import com.gartalor.lite.contract.AgreementService;
import com.gartalor.lite.contract.LoginContract;
import com.gartalor.lite.customview.LoadingDialog2;
import com.gartalor.lite.customview.nicedialog.BaseNiceDialog;
import com.gartalor.lite.customview.nicedialog.NiceDialog;
import com.gartalor.lite.customview.nicedialog.NiceViewHolder;
import com.gartalor.lite.customview.nicedialog.ViewConvertListener;
import com.gartalor.lite.presenter.LoginPresenterImpl;
import com.gartalor.lite.provider.CourseDao;
import com.gartalor.lite.provider.CourseRecord;
import com.gartalor.lite.utils.CodeCountDownTimer;
import com.gartalor.lite.utils.DeviceUtils;
import com.gartalor.lite.utils.DialogUtils;
import com.gartalor.lite.utils.FileUtil;
import com.gartalor.lite.utils.IntentNavigator;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.utils.StatusBarUtils;
import com.gartalor.lite.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ZYMessageLoginActivity extends AppCompatActivity implements LoginContract.LoginView, AgreementService.VerificationView {

    @BindView(R.id.edit_user)
    EditText mPhoneEt;
    @BindView(R.id.edit_password)
    EditText mYanzhengmaEt;
    @BindView(R.id.like_layout)
    RelativeLayout likeLayout;
    @BindView(R.id.login_like_tv)
    TextView tvLike;
    @BindView(R.id.img_login_clear_userName)
    View clearUserName;
    @BindView(R.id.button_get_yanzhengma)
    TextView getYanZhenMaView;
    @BindView(R.id.button_get_yanzhengma_again)
    TextView getYanZhenMaAgainView;
    @BindView(R.id.checkBox)
    ImageView checkBox;
    @BindView(R.id.like_view)
    TextView likeView;

    /**
     * Target screen code read from the goToPageType extra, and 0 when absent. The value 9 hands a
     * result back to the video player instead of opening the main screen. Other values are passed
     * on to MainActivity as fragmentType.
     */
    private int pageType;
    private String userMobile;
    private LoginPresenterImpl loginPresenter;
    private LoadingDialog2 loadingDialog;

    /**
     * Starts as "0" and is replaced by the DirID returned from the interest picker. It is sent
     * with every login request.
     */
    private String likeDirId = "0";//感性趣的ID
    /**
     * Set in onCodeSent and read in onLoginSuccess. The code must therefore be requested in this
     * activity instance before logging in, or the registration dialog is not shown.
     */
    private String passwordMode;// "0": the account was just registered
    private Unbinder unbinder;
    /**
     * Each successful code request replaces this with a new timer, and onDestroy cancels the
     * current one.
     */
    private CodeCountDownTimer codeTimer;

    // 删除下载任务和内容
    private void deleteDownloads(List<Integer> ids) {
        // Each id is looked up separately, and ids with no stored record are skipped without
        // error.
        for (int i = 0; i < ids.size(); i++) {
            CourseRecord model = CourseDao.findRecord(this, ids.get(i));
            if (model != null) {
                deleteDownloadTask(model);
            }
        }
    }

    private void deleteDownloadTask(CourseRecord model) {
        if (!TextUtils.isEmpty(model.filePath) && model.filePath.length() > 0) {
            // A path ending in .m3u8 is removed together with its whole parent directory. Any
            // other download is removed as the file or directory at filePath itself.
            if (model.filePath.endsWith(".m3u8")) {
                File parentFile = new File(model.filePath).getParentFile();
                FileUtil.deleteRecursively(parentFile);
            } else {
                FileUtil.deleteRecursively(new File(model.filePath));
            }
        }

        // The database record is deleted even when filePath is empty and no file was touched.
        CourseDao.deleteRecord(this, model.id, model.filePath);
    }


    /**
     * Shows the clear icon only for the phone field, and only while it has both text and focus.
     * INVISIBLE keeps the icon's space, so the row does not shift. Other ids fall through the
     * switch with no change.
     */
    private void updateClearButton(EditText editText, boolean hasFocus) {
        switch (editText.getId()) {
            case R.id.edit_user:
                if (editText == null)
                    return;
                if (!editText.getText().toString().equals("") && hasFocus) {
                    clearUserName.setVisibility(View.VISIBLE);
                } else {
                    clearUserName.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    private void navigateAfterLogin() {
        // With no saved interests, the user is first sent to the interest picker with NoType set,
        // whatever pageType is.
        if (CourseDao.queryInterestList(this).size() == 0) {
            Intent intent = new Intent(this, ZYGanXinQuCourseActivity.class);
            intent.putExtra("NoType", true);
            startActivity(intent);
        } else {
            // pageType 9 returns result code 4 to the caller and closes with the exit animation
            // instead of opening the main screen.
            if (pageType == 9) {
                Intent intent2 = new Intent(this, ZYCourseVideoPlayerActivity.class);
                setResult(4, intent2);
                finish();
                overridePendingTransition(0, R.anim.activity_finish_out);
            } else {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("fragmentType", pageType);
                startActivity(intent);
                // Closes the application's temporary activities once the main screen has been
                // started.
                ZYApplication.getInstance().finishTempActivities();
            }
        }
    }

    private void setAgreementLinks(TextView textView) {
        SpannableStringBuilder oldContent = new SpannableStringBuilder(textView.getText().toString());
        // Span offsets count back from the end of the text. With a 30-character text, the first
        // link covers 17 up to 23 and the second 24 up to 30. So the text must end with two
        // six-character titles separated by one character, and it must be at least 13 characters
        // long, or setSpan receives a negative start.
        oldContent.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), oldContent.length() - 13, oldContent.length() - 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        oldContent.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), oldContent.length() - 6, oldContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The first range opens the privacy policy and the second the user agreement. Both drop
        // the default underline and keep only the colour set by the spans above.
        oldContent.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                IntentNavigator.openPrivacyPolicy(ZYMessageLoginActivity.this);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, oldContent.length() - 13, oldContent.length() - 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        oldContent.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                IntentNavigator.openUserAgreement(ZYMessageLoginActivity.this);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, oldContent.length() - 6, oldContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the ClickableSpans receive taps. The fully transparent
        // highlight colour hides the pressed background.
        if (!TextUtils.isEmpty(oldContent)) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(Color.parseColor("#00ffffff"));
            textView.setText(oldContent);
        }
    }

    private void submitLogin() {
        // Checks run in order and stop at the first failure: agreement ticked, phone present,
        // phone format, code present, interest id present, network available.
        if (!checkBox.isSelected()) {
            ToastUtils.showText(getApplicationContext(), getString(R.string.agreement_agree));
            return;
        }
        String sUser = mPhoneEt.getText().toString();
        // Accepts an optional leading 0, then 1 and exactly ten more digits. A 1 followed by ten
        // digits (11 characters) passes, and so does the same with a leading 0 (12 characters).
        // Ten digits in all fails.
        Pattern p = Pattern.compile("^0?1\\d{10}$");
        Matcher mu = p.matcher(sUser);
        String sPassword = mYanzhengmaEt.getText().toString();
        if (TextUtils.isEmpty(sUser)) {
            Toast.makeText(getApplicationContext(), "手机号必填", Toast.LENGTH_SHORT).show();
        } else if (!mu.matches()) {
            Toast.makeText(getApplicationContext(), "手机号不符合规范", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(sPassword)) {
            Toast.makeText(getApplicationContext(), "验证码必填", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(likeDirId)) {
            Toast.makeText(getApplicationContext(), "请选择感兴趣课程", Toast.LENGTH_SHORT).show();
        } else if (!NetworkUtils.isNetworkConnected(this)) {
            Toast.makeText(getApplicationContext(), "暂无网络，请稍后重试", Toast.LENGTH_SHORT).show();
        } else {
            // The same presenter instance serves both login and code requests, whichever runs
            // first creates it.
            if (loginPresenter == null) {
                loginPresenter = new LoginPresenterImpl(this, this, "", "");
            }
            // The user name is stored before the request is sent, so it is kept even if the login
            // then fails.
            AppSettings.setUserName(sUser);
            loginPresenter.login(2, sUser, sPassword, "", "", likeDirId, DeviceUtils.getDeviceId(this));
        }
    }

    private void requestVerificationCode() {
        String sUser = mPhoneEt.getText().toString();
        Pattern p = Pattern.compile("^0?1\\d{10}$");
        Matcher mu = p.matcher(sUser);
        if (TextUtils.isEmpty(sUser)) {
            Toast.makeText(getApplicationContext(), "手机号必填", Toast.LENGTH_SHORT).show();
        } else if (!mu.matches()) {
            Toast.makeText(getApplicationContext(), "手机号不符合规范", Toast.LENGTH_SHORT).show();
        } else if (NetworkUtils.isNetworkConnected(this)) {
            // The buttons are swapped as soon as the request is sent. The countdown on the "again"
            // button starts only in onCodeSent.
            getYanZhenMaView.setVisibility(View.GONE);
            getYanZhenMaAgainView.setVisibility(View.VISIBLE);
            if (loginPresenter == null) {
                loginPresenter = new LoginPresenterImpl(this, this, "", "");
            }
            loginPresenter.sendSmsCode(3, sUser);
        } else {
            Toast.makeText(getApplicationContext(), R.string.play_no_connect, Toast.LENGTH_SHORT).show();
        }
    }

    private void showRegisterSuccessDialog(AppCompatActivity activity) {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_invoice_tip)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(NiceViewHolder holder, final BaseNiceDialog dialog) {
                        // Characters 16 up to 22 of this fixed message are coloured red.
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("恭喜您注册成功,初始登录密码为:123456;为了您的账号安全,您可以前往\"我的-设置\"修改密码~");
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF0392E")), 16, 22, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        holder.setText(R.id.tv_dialog_title, "注册成功");
                        ((TextView) holder.getView(R.id.tv_dialog_tip)).setText(spannableStringBuilder);
                        holder.setTextColor(R.id.tv_verification_sure, 0xFF3D7EFB);
                        holder.setOnClickListener(R.id.tv_verification_sure, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Navigation happens only when the user confirms, and
                                // setOutCancel(false) keeps outside taps from dismissing the
                                // dialog without navigating.
                                navigateAfterLogin();
                                // dismissAllowingStateLoss lets the dialog close even if the
                                // activity's state has already been saved.
                                dialog.dismissAllowingStateLoss();
                            }
                        });
                    }
                })
                .setDimAmount(0f)
                .setOutCancel(false)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .show(activity.getSupportFragmentManager());
    }

    /**
     * 切换登录方法
     */
    private void goToPasswordLogin() {
        // Carries pageType to the password login screen as goToPageType, then closes this screen.
        Intent intent = new Intent(this, ZYLoginActivity.class);
        intent.putExtra("goToPageType", pageType);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCodeSent(ZYZhaoHuiPassword data) {
        // Isyx "0" marks a newly registered number. It shows the interest picker row here and
        // later triggers the registration dialog in onLoginSuccess.
        passwordMode = data.getIsyx();

        if (TextUtils.equals(data.getIsyx(), "0")) {
            likeView.setVisibility(View.VISIBLE);
            likeLayout.setVisibility(View.VISIBLE);
        } else {
            likeView.setVisibility(View.GONE);
            likeLayout.setVisibility(View.GONE);
        }


        // 60000 ms at 1000 ms ticks gives a 60-second countdown on the resend button. It starts
        // only here, although the buttons were already swapped when the request was sent.
        codeTimer = new CodeCountDownTimer(getYanZhenMaAgainView, 60000, 1000);
        codeTimer.start();
        ToastUtils.showTextRes(getApplicationContext(), R.string.str_code_send_success);
    }

    @Override
    public void onAgreement(ZYAgreementBean bean) {
        // A null bean or null result data skips the agreement step and goes straight to the
        // routing below.
        if (bean != null && bean.getResultData() != null) {
            // Agreement pages still have to be confirmed before continuing
            if (TextUtils.equals(bean.getResultData().getShowXieYi(), "1") && bean.getResultData().getXieYiUrl() != null
                    && bean.getResultData().getXieYiUrl().size() > 0) {
                Intent intent = new Intent(this, ZYAgreementActivity.class);
                intent.putExtra("goToPageType", pageType);
                intent.putExtra("isMessageLogon", true);
                if (TextUtils.equals(bean.getResultData().getOneTips(), "1")) {
                    intent.putExtra("showImportantInfo", true);
                }
                // The raw cast passes the URL list as an ArrayList extra. finish and return keep
                // the routing below from running.
                intent.putStringArrayListExtra("urlList", (ArrayList) bean.getResultData().getXieYiUrl());
                startActivity(intent);
                finish();
                return;
            }
            // Reached only when no agreement page is needed. It records that the agreement need
            // not be shown.
            AppSettings.setShowAgreement(false);
        }
        // Same routing as navigateAfterLogin, but each target is marked with isMessageLogon, and
        // the main-screen branch finishes this activity rather than closing temporary activities.
        if (CourseDao.queryInterestList(this).size() == 0) {
            Intent intent = new Intent(this, ZYGanXinQuCourseActivity.class);
            intent.putExtra("NoType", true);
            intent.putExtra("isMessageLogon", true);
            startActivity(intent);
        } else if (pageType == 9) {
            setResult(4, new Intent(this, ZYCourseVideoPlayerActivity.class));
            finish();
            overridePendingTransition(0, R.anim.activity_finish_out);
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("fragmentType", pageType);
            intent.putExtra("isMessageLogon", true);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onWeChatChecked(ZYCheckWeChat data) {
        // Not used for message login
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_login);
        // Binding must follow setContentView, because everything below uses the bound fields.
        unbinder = ButterKnife.bind(this);
        StatusBarUtils statusBarUtils = new StatusBarUtils(this);
        statusBarUtils.setStatusBarColor(R.color.white);
        statusBarUtils.setDarkFont(this, true);
        loadingDialog = new LoadingDialog2(this);

        // The listeners are attached before the phone number is prefilled, so that setText also
        // runs the watcher.
        mPhoneEt.setOnFocusChangeListener(new PhoneFocusListener(mPhoneEt));
        mPhoneEt.addTextChangedListener(new PhoneTextWatcher(mPhoneEt));
        // Intent data
        if (getIntent() != null) {
            // goToPageType defaults to 0 when the extra is missing.
            pageType = getIntent().getIntExtra("goToPageType", 0);
            userMobile = getIntent().getStringExtra("userMobile");
        }

        if (!TextUtils.isEmpty(userMobile)) {
            // The prefill fires afterTextChanged, which shows the clear icon for the prefilled
            // number.
            mPhoneEt.setText(userMobile);
        }

        // Agreement links
        TextView tvAgreement = findViewById(R.id.tv_agreement);
        setAgreementLinks(tvAgreement);
    }

    // TextWatcher
    class PhoneTextWatcher implements TextWatcher {
        private EditText editText;

        PhoneTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            // Every edit is treated as happening with focus, so typing shows the icon and clearing
            // the text hides it.
            updateClearButton(editText, true);
        }
    }

    // Focus listener
    class PhoneFocusListener implements View.OnFocusChangeListener {
        private EditText editText;

        PhoneFocusListener(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Focus changes that arrive while the screen is finishing leave the clear icon
            // untouched.
            if (isFinishing()) {
                return;
            }

            updateClearButton(editText, hasFocus);
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls the view fields. The timer is cancelled so that its ticks stop once the
        // screen is gone.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.back, R.id.img_login_clear_userName, R.id.button_get_yanzhengma, R.id.button_get_yanzhengma_again,
            R.id.checkBox, R.id.like_layout, R.id.login_button, R.id.login_no_yanzhengma_btn})
    public void onClick(View view) {
        // Every click arrives here through the binding class's debouncing listeners.
        switch (view.getId()) {
            case R.id.back:
                goToPasswordLogin();
                break;
            case R.id.img_login_clear_userName:
                // Clearing the text runs afterTextChanged, which hides the clear icon because the
                // field is now empty.
                mPhoneEt.setText("");
                break;
            case R.id.button_get_yanzhengma:
            case R.id.button_get_yanzhengma_again:
                // Both the first-request and resend buttons go through the same validation and
                // request path.
                requestVerificationCode();
                break;
            case R.id.checkBox:
                // The selected state is the only record of agreement consent, and it is what
                // submitLogin checks.
                checkBox.setSelected(!checkBox.isSelected());
                break;
            case R.id.like_layout:
                Intent intent = new Intent(this, ZYGanXinQuCourseActivity.class);
                intent.putExtra("type", 2);
                // Request code 100 is matched in onActivityResult.
                startActivityForResult(intent, 100);
                break;
            case R.id.login_button:
                submitLogin();
                break;
            case R.id.login_no_yanzhengma_btn:
                DialogUtils.showNoCodeDialog(this);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key switches to password login, and the event is still passed to super
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goToPasswordLogin();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showToast(String text) {
        // Null or empty messages are dropped, not shown as a blank toast.
        if (TextUtils.isEmpty(text))
            return;

        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.showLoading();
        }
    }

    @Override
    public void onLoginSuccess(ZYLogin data) {
        // getResultData and getClassNameList must both be non-null here, because their members are
        // read directly.
        ZYLogin.ResultBean resultBean = data.getResultData();
        AppSettings.setUserAuthKey(resultBean.getAuthKey());
        AppSettings.setUserTableId(resultBean.getUserTableId());
        AppSettings.setUserGroupId(resultBean.getUserGroupId());
        AppSettings.setSiteType(resultBean.getSiteBoFangValue());
        AppSettings.setSiteDownType(resultBean.getSiteDownValue());
        AppSettings.setSiteBoFangProtocol(resultBean.getSiteBoFangProtocol());
        AppSettings.setSiteDownProtocol(resultBean.getSiteDownProtocol());
        AppSettings.setCloseDown(resultBean.getCloseDown());
        AppSettings.setUpdateTel(resultBean.getIsUpdateTel());

        //判断课程包购买状态
        if (resultBean.getClassNameList().size() > 0) {
            ZYLogin.ResultBean.ClassNameBean classNameBean = resultBean.getClassNameList().get(0);
            AppSettings.setGroupExamId(classNameBean.getDirectoryId());
            AppSettings.setChildExamId(classNameBean.getExamId());
            AppSettings.setChildExamName(classNameBean.getExamName());
            AppSettings.setSubjectId(classNameBean.getSubjectId());
            AppSettings.setSubjectName(classNameBean.getSubjectName());
            AppSettings.setGouMai("1");
        } else {
            AppSettings.setGouMai("2");
        }

        CourseDao.saveLoginInfo(this, data);

        Toast.makeText(getApplicationContext(), "登录成功", Toast.LENGTH_SHORT).show();
        // The mobile number is read from the field at success time, not from the value that was
        // sent.
        AppSettings.setMobile(mPhoneEt.getText().toString());
        hideLoading();

        // Registers the user group id as a push alias of type UsersGroupId. The callback's result
        // is ignored.
        PushAgent.getInstance(this).addAlias(resultBean.getUserGroupId(), "UsersGroupId", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
            }
        });

        // Newly registered numbers see the dialog first and navigate only when it is confirmed.
        if (TextUtils.equals(passwordMode, "0")) {
            showRegisterSuccessDialog(this);
        } else {
            navigateAfterLogin();
        }
    }

    public void onError(String message) {

    }

    public void onStateChanged(int state) {

    }

    public Context getContext() {

        // The activity itself serves as the view's Context.
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply to request 100 with result 101 is handled. DirID falls back to 3, so a
        // returned DirID 7 gives likeDirId "7". The label shows the chosen name, or the
        // placeholder text when the name is empty.
        if (requestCode == 100 && resultCode == 101) {
            likeDirId = "" + data.getIntExtra("DirID", 3);
            String dirName = data.getStringExtra("DirName");
            if (tvLike != null) {
                tvLike.setText(TextUtils.isEmpty(dirName) || TextUtils.isEmpty(likeDirId) ? "选择感兴趣课程" : dirName);
            }
        }
    }

}
