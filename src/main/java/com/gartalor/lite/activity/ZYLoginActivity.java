/*
 * Runs the phone and WeChat login screen: the user signs in with a password or an SMS code, or
 * through WeChat, after accepting the agreement checkbox. A phone login first asks
 * AgreementPresenter2 to check the device; onVerificationResult then calls doLogin or opens a
 * device dialog. doLogin sends the request through LoginPresenterImpl, and onLoginSuccess stores
 * the account values in AppSettings and calls navigateAfterLogin. The passwordLoginMode,
 * deviceDirId and courseRequiredFlag fields are shared across these steps. In SMS mode, a course
 * picker opened for result 100 can pause doLogin until onActivityResult supplies a directory id.
 */
package com.gartalor.lite.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.gartalor.lite.R;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.LoginVerificationDeviceBeen;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.been.ZYCheckWeChat;
import com.gartalor.lite.been.ZYLogin;
import com.gartalor.lite.been.ZYZhaoHuiPassword;
import com.gartalor.lite.customview.nicedialog.BaseNiceDialog;
import com.gartalor.lite.customview.nicedialog.NiceDialog;
import com.gartalor.lite.customview.nicedialog.NiceViewHolder;
import com.gartalor.lite.customview.nicedialog.ViewConvertListener;
import com.gartalor.lite.contract.LoginContract;
import com.gartalor.lite.contract.AgreementContract;
import com.gartalor.lite.presenter.AgreementPresenter2;
import com.gartalor.lite.presenter.LoginPresenterImpl;
import com.gartalor.lite.provider.CourseRecord;
import com.gartalor.lite.provider.CourseDao;
import com.gartalor.lite.utils.CacheUtils;
import com.gartalor.lite.utils.CodeCountDownTimer;
import com.gartalor.lite.utils.DeviceIdUtil;
import com.gartalor.lite.utils.DeviceUtils;
import com.gartalor.lite.utils.DialogUtils;
import com.gartalor.lite.utils.FileUtil;
import com.gartalor.lite.utils.IntentNavigator;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.utils.ToastUtils;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves as the view for both login and device-check presenters, so presenter results come back
 * through the overridden callbacks below rather than return values.
 */
public class ZYLoginActivity extends BaseActivity implements LoginContract.LoginView, AgreementContract.PasswordView {
    @BindView(R.id.register_send_yanzhenma_but)
    TextView send_yanzhengma_but;
    @BindView(R.id.regist_argin_send)
    TextView send_argin_msg;
    @BindView(R.id.edit_user)
    EditText userNameText;
    @BindView(R.id.edit_password)
    EditText passWordText;
    @BindView(R.id.register_input_yanzhenma)
    EditText yanzhenmaEditText;
    @BindView(R.id.img_login_clear_userName)
    ImageView clearUserName;
    @BindView(R.id.img_login_clear_password)
    ImageView clearPassword;
    @BindView(R.id.img_login_see_password)
    ImageView seePassword;
    @BindView(R.id.checkBox)
    ImageView checkBox;
    @BindView(R.id.zhaohui_password)
    TextView zhao_password;
    @BindView(R.id.input_password_layout)
    RelativeLayout passwordLayout;
    @BindView(R.id.yanzhengma_layout)
    RelativeLayout yanzhengmaLayout;
    @BindView(R.id.tv_ganxingqu)
    TextView tvGanxingqu;
    @BindView(R.id.rl_kecheng)
    CardView rlKecheng;
    @BindView(R.id.login_weixin)
    TextView weixinLogin;
    @BindView(R.id.btn_password_login)
    TextView passwordLogin;
    @BindView(R.id.btn_verificationcode_login)
    TextView verificationcodeLogin;
    /**
     * True for password login, false for SMS-code login; it selects the branch in doLogin and the
     * empty-field check on the login button, and only the two tab buttons change it.
     */
    private boolean passwordLoginMode = true;

    private String phoneNumber;
    private String password;
    private String verifyCode;
    /**
     * Read from the goToPageType extra in initViews, default 0; the value 9 makes login and exit
     * return a result to the caller instead of opening MainActivity.
     */
    private int pageType;
    private CodeCountDownTimer codeTimer;
    /**
     * Stays null until the course picker returns result 101; doLogin passes it as the directory
     * argument of an SMS login.
     */
    private String deviceDirId;
    /**
     * Holds getIsyx from the last code-sent response; "0" makes an SMS login require a course
     * choice first.
     */
    private String courseRequiredFlag;
    private AgreementPresenter2 phoneLoginPresenter;
    /**
     * Built lazily by whichever of doLogin, sendSmsCode or handleWeChatInfo runs first, then
     * reused; later calls pass the current input as method arguments.
     */
    private LoginPresenterImpl loginPresenter;
    private String openId;
    private String nickName;
    private String avatarUrl;
    private String isUpdateTel;
    private IWXAPI wxApi;
    private UMAuthListener weixinAuthListener;

    /**
     * Shared handler that initViews attaches to the clear, eye, checkbox, course-card and
     * forgot-password views.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img_login_clear_userName:
                    userNameText.setText("");
                    break;
                case R.id.img_login_clear_password:
                    passWordText.setText("");
                    break;
                case R.id.img_login_see_password:
                    // Toggles visibility by comparing the exact input type, so the visible state
                    // is the plain VISIBLE_PASSWORD flag while the hidden state combines PASSWORD
                    // with CLASS_TEXT.
                    if (passWordText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                        passWordText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                        seePassword.setImageResource(R.drawable.no_see_password);
                    } else {
                        passWordText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        seePassword.setImageResource(R.drawable.see_password);
                    }
                    // Changing the input type resets the caret, so it is moved back to the end of
                    // the text.
                    passWordText.setSelection(passWordText.getText().length());
                    break;
                case R.id.checkBox:
                    // The checkbox is an ImageView, so its selected state is the agreement flag
                    // that the login and WeChat buttons check.
                    checkBox.setSelected(!checkBox.isSelected());
                    break;
                case R.id.rl_kecheng:
                    Intent intent = new Intent(ZYLoginActivity.this, ZYGanXinQuCourseActivity.class);
                    intent.putExtra("type", 2);
                    // Request code 100 is matched in onActivityResult, which only acts when the
                    // picker returns result 101.
                    startActivityForResult(intent, 100);
                    break;
                case R.id.zhaohui_password:
                    // The same view is relabelled by the mode tabs; only the password-mode label
                    // starts with this prefix, so the SMS-mode label shows the help dialog
                    // instead.
                    if (zhao_password.getText().toString().startsWith("忘记")) {
                        Intent intent1 = new Intent(ZYLoginActivity.this, ZYZhaoHuiPasswordActivity.class);
                        startActivityForResult(intent1, 1);
                    } else {
                        DialogUtils.showDialog(ZYLoginActivity.this);
                    }
                    break;
                default:
                    break;
            }
        }
    };




    /**
     * Hides or shows the clear icon of one field as focus moves, skipping the update once the
     * activity is finishing.
     */
    class ClearIconFocusListener implements View.OnFocusChangeListener {
        private EditText editText;

        ClearIconFocusListener(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (isFinishing()) return;
            updateClearIcon(editText, hasFocus);
        }
    }

    /*
     * 删除课程
     * */
    private void deleteCachedCourses(List<Integer> courseNames) {

        // Each id is looked up separately; ids with no stored record are skipped.
        for (int i = 0; i < courseNames.size(); i++) {

            CourseRecord info = CourseDao.getCourseRecord(this, courseNames.get(i));
            if (null != info) {
                deleteCourseFiles(info);
            }
        }


    }

    /*
     * 删除课程文件和课程信息
     * */
    private void deleteCourseFiles(CourseRecord info) {
        // A null or empty local path deletes nothing and leaves the database record in place.
        if (null != info.localPath && info.localPath.length() > 0) {
            // For an .m3u8 playlist the whole containing directory is removed, otherwise only the
            // file or directory at the path itself.
            if (info.localPath.endsWith(".m3u8")) {
                File del = new File(info.localPath);
                FileUtil.deleteRecursively(del.getParentFile());
            } else {
                FileUtil.deleteRecursively(new File(info.localPath));
            }
            CourseDao.deleteCourseRecord(this, info.courseId, info.localPath);
        }
    }

    /**
     * The clear icon is visible only when its field has focus and is not empty; any other field id
     * falls through without change.
     */
    private void updateClearIcon(EditText editText, boolean hasFocus) {
        switch (editText.getId()) {
            case R.id.edit_user:
                // The bound views are checked for null so a late focus or text callback does not
                // touch views that are gone.
                if (userNameText == null || clearUserName == null)
                    break;
                if (userNameText.getText().toString().equals("") || !hasFocus) {
                    clearUserName.setVisibility(View.INVISIBLE);
                } else {
                    clearUserName.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.edit_password:
                if (passWordText == null || clearPassword == null)
                    break;
                if (passWordText.getText().toString().equals("") || !hasFocus) {
                    clearPassword.setVisibility(View.INVISIBLE);
                } else {
                    clearPassword.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    /**
     * Starts the device check that must pass before a phone login; the answer comes back in
     * onVerificationResult.
     */
    private void loginByPhone(String number) {
        if (phoneLoginPresenter == null) {
            phoneLoginPresenter = new AgreementPresenter2(this);
        }
        // Sends the Bluetooth name, a unique device id and the phone number so the server can
        // decide whether this device may log in.
        phoneLoginPresenter.checkUserDevice(DeviceIdUtil.getBluetoothName(), DeviceIdUtil.getUniqueDeviceId(this), number);
    }


    /**
     * Takes the profile map from the WeChat authorization and keeps openid, name and iconurl in
     * fields, because onWeChatChecked needs them after the binding check returns.
     */
    private void handleWeChatInfo(Map<String, String> map) {
        openId = map.get("openid");
        nickName = map.get("name");
        avatarUrl = map.get("iconurl");
        if (loginPresenter == null) {
            loginPresenter = new LoginPresenterImpl(ZYLoginActivity.this, this, "", "");
        }
        loginPresenter.checkWeChatBinding(openId);

    }

    /**
     * Reads all three inputs again and stores the user name before logging in, so the last name
     * entered is shown the next time the screen opens.
     */
    private void doLogin() {
        String userName = userNameText.getText().toString();
        String passWord = passWordText.getText().toString();
        String yanzhengma = yanzhenmaEditText.getText().toString();
        AppSettings.setUserName(userName);
        if (loginPresenter == null) {
            loginPresenter = new LoginPresenterImpl(ZYLoginActivity.this, this, userName, passWord);
        }
        if (passwordLoginMode) {
            // Type 1 is a password login; the empty strings and 0 fill the directory and device
            // slots, which are not used here.
            loginPresenter.login(1, userName, passWord, "", "", "", 0);
        } else {
            // When the code response set the flag to "0" and no course is chosen yet, the picker
            // opens instead; onActivityResult then sets deviceDirId and calls this method again,
            // which passes this check.
            if (deviceDirId == null && TextUtils.equals("0", courseRequiredFlag)) {
                Intent intent = new Intent(ZYLoginActivity.this, ZYGanXinQuCourseActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 100);
                return;
            }
            // Type 2 sends the SMS code in the password position together with the chosen
            // directory id and the device id.
            loginPresenter.login(2, userName, yanzhengma, "", "", deviceDirId, DeviceUtils.getDeviceId(this));
        }

    }

    /**
     * Decides where to go after a login: with no cached courses the course picker opens, otherwise
     * the caller or MainActivity is resumed.
     */
    private void navigateAfterLogin() {
        int count = CourseDao.getAllCourses(this).size();
        // An empty course table opens the picker with NoType set, and this activity is left open.
        if (count == 0) {
            Intent intent = new Intent(ZYLoginActivity.this, ZYGanXinQuCourseActivity.class);
            intent.putExtra("NoType", true);
            startActivity(intent);
        } else {
            // pageType 9 means the video player opened this screen; result code 4 reports a
            // successful login back to it.
            if (pageType == 9) {
                Intent resultIntent = new Intent(ZYLoginActivity.this, ZYCourseVideoPlayerActivity.class);
                int resultValue = 4;
                setResult(resultValue, resultIntent);
                finish();
                overridePendingTransition(0, R.anim.activity_finish_out);
            } else {
                Intent intent = new Intent(ZYLoginActivity.this, MainActivity.class);
                intent.putExtra("fragmentType", pageType);
                startActivity(intent);
                // Clears every activity the application tracks, so MainActivity becomes the start
                // of the task.
                ZYApplication.getInstance().finishAllActivities();
            }
        }
    }

    @Override
    public void showToast(String msg) {
        // Empty or null messages from the presenters are dropped instead of showing a blank toast.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void onStateChanged(int state) {
    }

    @Override
    public void onWeChatChecked(ZYCheckWeChat wechat) {
        // The result is compared as the string "true"; a bound account logs in at once as type 3
        // using the openId, and anything else opens the phone-binding screen with the WeChat
        // profile.
        if (TextUtils.equals("true", wechat.getResult())) {
            loginPresenter.login(3, openId, "", "", "", "", DeviceUtils.getDeviceId(this));
        } else {
            Intent intent = new Intent(ZYLoginActivity.this, ZYBindPhoneActivity.class);
            intent.putExtra("openid", openId);
            intent.putExtra("name", nickName);
            intent.putExtra("iconurl", avatarUrl);
            intent.putExtra("goToPageType", pageType);
            startActivity(intent);
        }
    }

    /**
     * Colours and links the last two six-character stretches of the agreement text, which the
     * layout string must end with.
     */
    private void setAgreementLinks(TextView textView) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(textView.getText().toString());
        // The offsets count from the end; for a 20-character text the first span covers 7 to 13
        // and the second 14 to 20, leaving character 13 as the separator.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), spannableString.length() - 13, spannableString.length() - 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), spannableString.length() - 6, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Clickable span over the first stretch, which opens the privacy policy without an
        // underline.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                IntentNavigator.openPrivacyPolicy(ZYLoginActivity.this);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, spannableString.length() - 13, spannableString.length() - 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Clickable span over the last six characters, which opens the user agreement.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                IntentNavigator.openUserAgreement(ZYLoginActivity.this);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, spannableString.length() - 6, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        if (!TextUtils.isEmpty(spannableString)) {
            // LinkMovementMethod is needed for the ClickableSpans to receive taps, and the fully
            // transparent highlight hides the press colour.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(Color.parseColor("#00ffffff"));
            textView.setText(spannableString);
        }
    }

    /**
     * Shows the notification-permission prompt only while the stored tip flag is on and
     * notifications are off; the cancel button turns the flag off, so the prompt stops.
     */
    private void checkNotificationPermission() {
        if (!AppSettings.isNotificationTip()) {
            return;
        }
        NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        if (!manager.areNotificationsEnabled()) {
            NiceDialog.init().setLayoutId(R.layout.view_notification_permission).setConvertListener(new ViewConvertListener() {
                @Override
                protected void convertView(NiceViewHolder holder, BaseNiceDialog dialog) {

                    holder.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtils.showShortToast(getApplicationContext(), "为了您的登录环境安全，建议您打开通知权限");
                            dialog.dismissAllowingStateLoss();
                            AppSettings.setNotificationTip(false);
                        }
                    });

                    holder.setOnClickListener(R.id.tv_sure, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            dialog.dismissAllowingStateLoss();
                            try {
                                Intent localIntent = new Intent();
                                // The settings intent depends on the API level: 26 and up use the
                                // package extra of the app-notification screen, 21 to 25 pass
                                // app_package and app_uid, 19 opens app details, and 15 to 18 or
                                // 20 open app details in a new task.
                                if (Build.VERSION.SDK_INT >= 26) {
                                    localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                    localIntent.putExtra("android.provider.extra.APP_PACKAGE", ZYLoginActivity.this.getPackageName());
                                } else if (Build.VERSION.SDK_INT >= 21) {
                                    localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                    localIntent.putExtra("app_package", ZYLoginActivity.this.getPackageName());
                                    localIntent.putExtra("app_uid", ZYLoginActivity.this.getApplicationInfo().uid);
                                } else if (Build.VERSION.SDK_INT == 19) {
                                    localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    localIntent.addCategory(Intent.CATEGORY_DEFAULT);
                                    localIntent.setData(Uri.parse("package:" + ZYLoginActivity.this.getPackageName()));
                                } else if (Build.VERSION.SDK_INT >= 15) {
                                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    localIntent.setData(Uri.fromParts("package", ZYLoginActivity.this.getPackageName(), null));
                                }
                                // Any exception from starting the settings screen is caught and
                                // ignored, so a missing settings activity leaves the user on the
                                // login screen.
                                startActivity(localIntent);

                            } catch (Exception e) {
                            }

                        }
                    });

                }
            }).setDimAmount(0.0f).setOutCancel(true).setWidth(-2).setHeight(-2).show(getSupportFragmentManager());
        }
    }

    /**
     * Wires listeners, restores the last user name, reads the page type, sets up the agreement
     * links, checks notification permission and creates the WeChat callback.
     */
    private void initViews() {
        userNameText.addTextChangedListener(new InputTextWatcher(userNameText));
        passWordText.addTextChangedListener(new InputTextWatcher(passWordText));
        userNameText.setOnFocusChangeListener(new ClearIconFocusListener(userNameText));
        passWordText.setOnFocusChangeListener(new ClearIconFocusListener(passWordText));
        clearUserName.setOnClickListener(clickListener);
        clearPassword.setOnClickListener(clickListener);
        zhao_password.setOnClickListener(clickListener);
        seePassword.setOnClickListener(clickListener);
        checkBox.setOnClickListener(clickListener);
        rlKecheng.setOnClickListener(clickListener);
        //显示最近一次用户名
        String num = AppSettings.getUserName();
        if (!TextUtils.isEmpty(num)) {
            userNameText.setText(num);
            // Places the caret after the restored name so typing continues at the end.
            userNameText.setSelection(userNameText.getText().length());
        }
        pageType = getIntent().getIntExtra("goToPageType", 0);
        //协议
        setAgreementLinks(findViewById(R.id.tv_agreement));
        checkNotificationPermission();
        // Only onComplete acts; start, error and cancel leave the screen unchanged.
        weixinAuthListener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                handleWeChatInfo(map);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
            }
        };
    }

    /**
     * 发送验证码。
     */
    private void sendSmsCode() {
        // Accepts 11 digits starting with 1, with an optional leading 0, so both 12345678901 and
        // 012345678901 pass.
        String phonePatternStr = "^0?1\\d{10}$";
        Pattern patternPhone = Pattern.compile(phonePatternStr);
        String userPhoneNumber = userNameText.getText().toString();

        Matcher matcherpPhone = patternPhone.matcher(userPhoneNumber);
        // Checks run in order: empty number, format, network; only the first failure is shown.
        if (TextUtils.isEmpty(userPhoneNumber)) {
            Toast.makeText(getApplicationContext(), "手机号必填", Toast.LENGTH_SHORT).show();
        } else if (!matcherpPhone.matches()) {
            Toast.makeText(getApplicationContext(), "手机号不符合规范", Toast.LENGTH_SHORT).show();
        } else if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(getApplicationContext(), R.string.play_no_connect, Toast.LENGTH_SHORT).show();
        } else {
            if (loginPresenter == null) {
                loginPresenter = new LoginPresenterImpl(ZYLoginActivity.this, this, "", "");
            }
            // The result arrives in onCodeSent.
            loginPresenter.sendSmsCode(3, userPhoneNumber);
        }
    }

    /**
     * Re-filters the password field after each edit and updates the clear icon for either field.
     */
    class InputTextWatcher implements TextWatcher {
        private EditText editText;

        InputTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // 密码中不允许输入汉字
            if (editText.getId() == R.id.edit_password && s.length() > 0) {
                for (int i = 0; i < s.length(); i++) {
                    // Characters from U+4E00 to U+9FFF, the main CJK ideograph block, are deleted
                    // in place while the text is scanned.
                    if ((s.charAt(i) >= '\u4E00') && (s.charAt(i) <= '\u9FFF')) {
                        s.delete(i, i + 1);
                    }
                }
            }
            // Passes true for focus, since text can only change while the field is being edited.
            updateClearIcon(editText, true);
        }
    }


    @Override
    public int getLayoutId() {
        // Finishes every tracked activity and then registers this one, so the login screen is the
        // only activity left in the application's list.
        ZYApplication.getInstance().finishAllActivities();
        ZYApplication.getInstance().addActivity(this);
        return R.layout.activity_login_layout;
    }

    @Override
    public void init() {
        // Reports app start to the push agent before the views are wired.
        PushAgent.getInstance(this).onAppStart();
        initViews();
        // Clears the logout flag once the login screen is initialised.
        AppSettings.setLogoutFlag(false);

    }

    /**
     * Set by the first back press and cleared 2000 ms later by exitResetTask; a second press while
     * it is set leaves the app.
     */
    private boolean exitPending = false;

    public void handleBackPress() {
        if (!exitPending) {
            exitPending = true;
            Toast.makeText(getApplicationContext(), "再按一次返回键退出示例课堂", Toast.LENGTH_SHORT).show();
            // Schedules the reset on this handler; onDestroy removes it with all other pending
            // callbacks.
            handler.postDelayed(exitResetTask, 2000);
        } else {
            try {
                // Sends the user to the home screen before the process is killed, so the app does
                // not appear to crash.
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.addCategory(Intent.CATEGORY_HOME);
                home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(home);
            } catch (Exception ignored) {

            }
            // Lets the analytics agent save its data before killProcess and System.exit end the
            // process.
            MobclickAgent.onKillProcess(this);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    Handler handler = new Handler();
    private Runnable exitResetTask = new Runnable() {
        @Override
        public void run() {
            exitPending = false;
        }
    };

    @Override
    public void onLoginSuccess(ZYLogin login) {
        // A response with no result data only stops the loading indicator, and the user stays on
        // this screen.
        if (login.getResultData() == null) {
            hideLoading();
        } else {
            ZYLogin.ResultBean resultData = login.getResultData();
            // A weak-password flag of "1" shows the warning dialog and returns before any account
            // value is stored.
            if (TextUtils.equals(resultData.getIsRuoPwd(), "1")) {
                //weak password
                showWeakPasswordDialog();
                hideLoading();
                return;
            }
            AppSettings.setUserAuthKey(resultData.getAuthKey());
            AppSettings.setUserTableId(resultData.getUserTableId());
            AppSettings.setUserGroupId(resultData.getUserGroupId());
            AppSettings.setSiteType(resultData.getSiteBoFangValue());
            AppSettings.setSiteDownType(resultData.getSiteDownValue());
            AppSettings.setSiteBoFangProtocol(resultData.getSiteBoFangProtocol());
            AppSettings.setSiteDownProtocol(resultData.getSiteDownProtocol());
            AppSettings.setCloseDown(resultData.getCloseDown());
            AppSettings.setUpdateTel(resultData.getIsUpdateTel());
            // The first class entry supplies directory, exam and subject; GouMai becomes "1" when
            // the list has entries and "2" when it is empty.
            if (resultData.getClassNameList().size() > 0) {
                ZYLogin.ResultBean.ClassNameBean classNameBean = (ZYLogin.ResultBean.ClassNameBean) resultData.getClassNameList().get(0);
                AppSettings.setDirectoryId(classNameBean.getDirectoryId());
                AppSettings.setChildExamId(classNameBean.getExamId());
                AppSettings.setChildExamName(classNameBean.getExamName());
                AppSettings.setSubjectId(classNameBean.getSubjectId());
                AppSettings.setSubjectName(classNameBean.getSubjectName());
                AppSettings.setGouMai("1");
            } else {
                AppSettings.setGouMai("2");
            }
            // Saves the whole login response through CourseDao before the success toast and
            // navigation.
            CourseDao.saveLoginResult(this, login);
            Toast.makeText(getApplicationContext(), "登录成功", Toast.LENGTH_SHORT).show();
            AppSettings.setMobile(userNameText.getText().toString());
            hideLoading();
            // Tags this device in the push service by user group id under the UsersGroupId alias
            // type; the callback result is ignored.
            PushAgent.getInstance(this).addAlias(resultData.getUserGroupId(), "UsersGroupId", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean b, String s) {
                }
            });
            isUpdateTel = resultData.getIsUpdateTel();
            navigateAfterLogin();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the course picker (request 100) returning 101, then retries the login with
        // the chosen directory.
        if (requestCode == 100 && resultCode == 101) {
            // A missing DirID extra defaults to 3, giving deviceDirId the string "3".
            int id = data.getIntExtra("DirID", 3);
            deviceDirId = id + "";
            String name = data.getStringExtra("DirName");
            tvGanxingqu.setText(name);
            doLogin();
        }
    }

    public void onRequestFailed(String msg) {

    }

    /**
     * Butter Knife routes these button ids here; the views wired in initViews use clickListener
     * instead.
     */
    @OnClick({R.id.login_button, R.id.register_button, R.id.login_weixin, R.id.regist_argin_send, R.id.register_send_yanzhenma_but, R.id.btn_password_login, R.id.btn_verificationcode_login, R.id.exit_loginpage_button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exit_loginpage_button:
                // With pageType 9 the exit button returns result code 5 to the caller; otherwise
                // it acts like a back press.
                if (pageType == 9) {
                    Intent resultIntent = new Intent(ZYLoginActivity.this, ZYCourseVideoPlayerActivity.class);
                    int resultValue = 5;
                    setResult(resultValue, resultIntent);
                    finish();
                    overridePendingTransition(0, R.anim.login_activity_finish);
                } else {
                    handleBackPress();
                }
                break;
            case R.id.login_button:
                try {
                    // Cache clearing runs before any check, and its failure does not stop the
                    // login.
                    CacheUtils.clearCache(this);
                } catch (Exception e) {
                }
                // Nothing is read or sent until the agreement checkbox is selected.
                if (!checkBox.isSelected()) {
                    ToastUtils.showShortToast(getApplicationContext(), getString(R.string.agreement_agree));
                    return;
                }

                // Inputs are copied into fields, and the user name is saved even if a later check
                // fails.
                if (userNameText != null) {
                    phoneNumber = userNameText.getText().toString();
                    AppSettings.setUserName(phoneNumber);
                }
                if (passWordText != null) {
                    password = passWordText.getText().toString();
                }
                if (yanzhenmaEditText != null) {
                    verifyCode = yanzhenmaEditText.getText().toString();
                }
                // The network is checked first, then the number, then the password or code
                // depending on the current mode.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    Toast.makeText(getApplicationContext(), R.string.play_no_connect, Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.showShortToast(getApplicationContext(), "请输入手机号");
                } else if (passwordLoginMode && TextUtils.isEmpty(password)) {
                    ToastUtils.showShortToast(getApplicationContext(), "请输入密码");
                } else if (!passwordLoginMode && TextUtils.isEmpty(verifyCode)) {
                    ToastUtils.showShortToast(getApplicationContext(), "请输入验证码");
                } else {
                    // A valid form starts the device check rather than logging in directly.
                    loginByPhone(phoneNumber);

                }
                break;
            case R.id.register_button:
                Intent intent2 = new Intent(this, ZYRegisterActivity.class);
                startActivityForResult(intent2, 1);
                break;
            case R.id.register_send_yanzhenma_but:
            case R.id.regist_argin_send:
                sendSmsCode();
                break;
            case R.id.btn_password_login:
                // Password mode shows the password row and hides both the code row and the course
                // card.
                passwordLoginMode = true;
                passwordLogin.setTextColor(Color.parseColor("#ff39393d"));
                verificationcodeLogin.setTextColor(Color.parseColor("#ff9d9da8"));
                zhao_password.setText("忘记密码？");
                passwordLayout.setVisibility(View.VISIBLE);
                yanzhengmaLayout.setVisibility(View.GONE);
                rlKecheng.setVisibility(View.GONE);
                break;
            case R.id.btn_verificationcode_login:
                // Code mode shows the code row; the course card stays as it was and is shown only
                // when onCodeSent gets the flag "0".
                passwordLoginMode = false;
                verificationcodeLogin.setTextColor(Color.parseColor("#ff39393d"));
                passwordLogin.setTextColor(Color.parseColor("#ff9d9da8"));
                zhao_password.setText("收不到验证码？");
                yanzhengmaLayout.setVisibility(View.VISIBLE);
                passwordLayout.setVisibility(View.GONE);
                break;
            case R.id.login_weixin:
                if (!checkBox.isSelected()) {
                    ToastUtils.showShortToast(getApplicationContext(), getString(R.string.agreement_agree));
                    return;
                }
                // Checks that the WeChat client is installed, then asks for authorization with
                // user info; the profile arrives in weixinAuthListener.
                if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                    UMShareConfig config2 = new UMShareConfig();
                    config2.isNeedAuthOnGetUserInfo(true);
                    UMShareAPI.get(activity).setShareConfig(config2);
                    UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, this.weixinAuthListener);
                } else {
                    ToastUtils.showShortToast(getApplicationContext(), "请先安装微信");
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Removes the pending exit reset and any other handler messages before the activity
            // goes away.
            handler.removeCallbacksAndMessages(null);
        }
        if (codeTimer != null) {
            // Stops the resend countdown so it does not keep updating the destroyed view.
            codeTimer.cancel();
        }
        // Releases the share API resources held for this activity.
        UMShareAPI.get(activity).release();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed in both branches, so the default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (pageType == 9) {
                Intent resultIntent = new Intent(ZYLoginActivity.this, ZYCourseVideoPlayerActivity.class);
                int resultValue = 5;
                setResult(resultValue, resultIntent);
                finish();
                overridePendingTransition(0, R.anim.login_activity_finish);
            } else {
                handleBackPress();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Success callback for sendSmsCode: swaps the send button for the resend view and starts the
     * countdown.
     */
    @Override
    public void onCodeSent(ZYZhaoHuiPassword password) {
        // 验证码请求成功
        ToastUtils.showShortToast(getApplicationContext(), R.string.str_code_send_success);
        send_yanzhengma_but.setVisibility(View.GONE);
        send_argin_msg.setVisibility(View.VISIBLE);
        // Counts down 60000 ms in 1000 ms steps on the resend view, giving 60 ticks.
        codeTimer = new CodeCountDownTimer(send_argin_msg, 60000L, 1000L, false);
        codeTimer.start();
        // Keeps the flag for doLogin; "0" means a course must be picked before an SMS login.
        this.courseRequiredFlag = password.getIsyx();
        if (TextUtils.equals(password.getIsyx(), "0")) {
            rlKecheng.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onVerificationResult(ZYBaseHttpObjectBean<List<LoginVerificationDeviceBeen>> obj) {
        // A null response or code 203 means device checking is off, so the flag is stored as false
        // and the login goes ahead.
        if ((obj == null) || TextUtils.equals(obj.getErrCode(), "203")) {
            //设备验证功能未开启
            AppSettings.setLoginVerifyEnable(false);
            doLogin();
        } else {
            //设备验证功能开启
            AppSettings.setLoginVerifyEnable(true);
            Bundle bundle = new Bundle();
            bundle.putString("login_verification_msg", obj.getMessage());
            bundle.putInt("login_verification_gotoacty", 1);
            bundle.putBoolean("login_verification_islogin_in", true);
            bundle.putString("login_verification_islogin_phone", userNameText.getText().toString());
            // 200 logs in directly; 201 opens the dialog with the device list so one can be
            // removed; 202 opens it with the new-device notice; any other code logs in.
            if (TextUtils.equals(obj.getErrCode(), "200")) {
                //直接跳过设备验证登录
                doLogin();
            } else if (TextUtils.equals(obj.getErrCode(), "201")) {
                //需要选择剔除设备
                bundle.putString("login_verification_info", getResources().getString(R.string.string_verification_device_limit_tip));
                bundle.putString("login_verification_type", "201");
                // The device list is put in the bundle as Serializable, so the list type returned
                // by getData must be serializable.
                bundle.putSerializable("login_verification_device_list", (Serializable) obj.getData());
                startActivity(new Intent(ZYLoginActivity.this, ZYDialogActivity.class).putExtras(bundle));
            } else if (TextUtils.equals(obj.getErrCode(), "202")) {
                //提示本次登录不需要删除设备
                bundle.putString("login_verification_info", getResources().getString(R.string.string_verification_device_new));
                bundle.putString("login_verification_type", "202");
                startActivity(new Intent(ZYLoginActivity.this, ZYDialogActivity.class).putExtras(bundle));
            } else {
                doLogin();
            }
        }
    }

    /**
     * Offered after a weak-password login; both buttons finish this screen, one opening password
     * change and the other SMS login.
     */
    public void showWeakPasswordDialog() {
        NiceDialog.init().setLayoutId(R.layout.ease_im_tip_dialog_layout).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(NiceViewHolder holder, BaseNiceDialog dialog) {

                // Both branches set dark status-bar text; only the status-bar colour differs,
                // white when dark text is supported and gray otherwise.
                if (ImmersionBar.isSupportStatusBarDarkFont()) {
                    //白色背景用黑色图标黑色字体
                    ImmersionBar.with(dialog)
                            .statusBarDarkFont(true)
                            .fitsSystemWindows(true)
                            .fullScreen(true)
                            .statusBarColor(R.color.white)
                            .init();
                } else {
                    //灰色背景用白色图标白色字体
                    ImmersionBar.with(dialog)
                            .statusBarDarkFont(true)
                            .fitsSystemWindows(true)
                            .fullScreen(true)
                            .statusBarColor(R.color.text_gray_3)
                            .init();
                }


                holder.setText(R.id.tv_course_down_dialog_title, "温馨提示");
                holder.setText(R.id.tv_course_down_dialog_content, "您的密码过于简单，请修改密码或使用短信验证登录");
                holder.setText(R.id.tv_course_down_dialog_cancel, "修改密码");
                holder.setText(R.id.tv_course_down_dialog_sure, "短信验证");


                holder.setOnClickListener(R.id.tv_course_down_dialog_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ZYLoginActivity.this, ZYUpdatePasswordActivity.class);
                        Bundle bundle = new Bundle();
                        // Tells the password screen it was opened from login verification, along
                        // with the number typed here.
                        bundle.putBoolean("loginVerify", true);
                        bundle.putString("userMobile", userNameText.getText().toString());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        dialog.dismissAllowingStateLoss();
                        ZYLoginActivity.this.finish();
                    }
                });

                holder.setOnClickListener(R.id.tv_course_down_dialog_sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ZYLoginActivity.this, ZYMessageLoginActivity.class);
                        intent.putExtra("goToPageType", pageType);
                        // The number is passed only when the field holds text, so the SMS screen
                        // receives no userMobile extra for an empty field.
                        if (userNameText != null && userNameText.getText() != null && !TextUtils.isEmpty(userNameText.getText().toString())) {
                            intent.putExtra("userMobile", userNameText.getText().toString());
                        }
                        startActivity(intent);
                        dialog.dismissAllowingStateLoss();
                        ZYLoginActivity.this.finish();
                    }
                });

            }
        }).setDimAmount(0.0f).setOutCancel(true).setWidth(-2).setHeight(-2).show(getSupportFragmentManager());
    }

    /**
     * Returns this activity as the context for presenters that ask the view for one.
     */
    public Context getHostContext() {

        return this;
    }

}
