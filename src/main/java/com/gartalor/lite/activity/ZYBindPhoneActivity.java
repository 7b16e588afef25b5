/*
 * Binds a phone number to the WeChat identity given in the launching Intent, then logs in with the
 * result and sends the user on to the next screen. The user first sends an SMS code through
 * LoginPresenterImpl, and its onCodeSent reply stores routeType. On submit, routeType "0" first
 * opens ZYGanXinQuCourseActivity to pick a direction id, and any other value calls bindWeChat
 * directly. onWeChatChecked either asks before replacing an existing binding or logs in straight
 * away, and onLoginSuccess caches the account in AppSettings and CourseDao before
 * navigateAfterLogin picks the next screen. The phone and verifyCode fields are re-read from the
 * inputs before each request, and later callbacks and dialogs reuse them.
 */
package com.gartalor.lite.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.gartalor.lite.R;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.ZYCheckWeChat;
import com.gartalor.lite.been.ZYLogin;
import com.gartalor.lite.been.ZYZhaoHuiPassword;
import com.gartalor.lite.contract.LoginContract;
import com.gartalor.lite.customview.MessageDialog;
import com.gartalor.lite.customview.ZYCircleImageView;
import com.gartalor.lite.customview.nicedialog.BaseNiceDialog;
import com.gartalor.lite.customview.nicedialog.NiceDialog;
import com.gartalor.lite.customview.nicedialog.ViewConvertListener;
import com.gartalor.lite.customview.nicedialog.NiceViewHolder;
import com.gartalor.lite.presenter.LoginPresenterImpl;
import com.gartalor.lite.provider.CourseDao;
import com.gartalor.lite.utils.CodeCountDownTimer;
import com.gartalor.lite.utils.DeviceUtils;
import com.gartalor.lite.utils.DialogUtils;
import com.gartalor.lite.utils.ToastUtils;
import com.gartalor.lite.utils.glide.ImageLoader;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements LoginContract.LoginView so the presenter can report the code-sent, WeChat-check and
 * login results here, and is its own click listener for the views wired in init.
 */
public class ZYBindPhoneActivity extends BaseActivity implements View.OnClickListener,LoginContract.LoginView {
    @BindView(R.id.edit_phonenumber)
    EditText phoneNumber;
    @BindView(R.id.btn_get_yanzhengma)
    TextView send_yanzhengma_but;
    @BindView(R.id.find_password_yanzhengma)
    EditText yanzhenmaEditText;
    @BindView(R.id.step_two_confirm_btn)
    Button commitBut;
    @BindView(R.id.timer_view)
    TextView send_argin_msg;//发送验证码的view
    @BindView(R.id.img_clear_phonenumber)
    ImageView clearUserName;//一键清除
    @BindView(R.id.step_one_layout)
    View stepOneLayout;
    @BindView(R.id.step_two_layout)
    View stepTwoLayout;
    @BindView(R.id.name)
    TextView UserName ;
    @BindView(R.id.personal_head_img)
    ZYCircleImageView headImg;

    /**
     * nickname, openId and iconUrl come from the launching Intent, and openId goes with every
     * bindWeChat call; phone and verifyCode hold the input values last read by whichever step ran
     * most recently.
     */
    private String nickname, openId, iconUrl, phone, verifyCode;
    /**
     * Intent extra, 0 when absent; navigateAfterLogin treats 9 as a return to the caller and
     * passes any other value to MainActivity as fragmentType.
     */
    private int goToPageType;
    /**
     * Set only in onActivityResult; until a direction has been picked it is null when passed to
     * login.
     */
    private String dirId;
    /**
     * Created on first use by sendVerifyCode, submitBindPhone or onActivityResult, always with the
     * same arguments, and reused afterwards.
     */
    private LoginPresenterImpl presenter;
    private CodeCountDownTimer codeTimer;
    /**
     * Copied from the onCodeSent reply; while no code has been sent it stays null,
     * TextUtils.equals(null, "0") is false, and submit goes straight to submitBindPhone.
     */
    private String routeType;
    private String placeholder = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone_layout;
    }

    @Override
    public void init() {
        // Lets the push library record the start of this screen before any views are filled.
        PushAgent.getInstance(this).onAppStart();
        nickname = getIntent().getStringExtra("name");
        openId = getIntent().getStringExtra("openid");
        iconUrl = getIntent().getStringExtra("iconurl");
        goToPageType = getIntent().getIntExtra("goToPageType", 0);
        // The image loader shows the default face drawable when loading iconUrl fails.
        UserName.setText(nickname);
        ImageLoader.with(activity).load(iconUrl).error(R.drawable.person_center_face_default).into(headImg);
        //发送验证码
        send_yanzhengma_but.setOnClickListener(this);
        //提交
        commitBut.setOnClickListener(this);
        clearUserName.setOnClickListener(this);

        //监听账号编辑框的变化
        phoneNumber.addTextChangedListener(new PhoneTextWatcher(phoneNumber));
        // Both inputs get the CJK filter and the focus listener, but updateClearButton only acts
        // for the phone field, so on the code field these listeners only filter text.
        phoneNumber.setOnFocusChangeListener(new FocusClearListener(phoneNumber));

        yanzhenmaEditText.addTextChangedListener(new PhoneTextWatcher(yanzhenmaEditText));
        yanzhenmaEditText.setOnFocusChangeListener(new FocusClearListener(yanzhenmaEditText));


    }

    //设置一键清除按钮的状态
    private void updateClearButton(EditText editText,boolean isFocus) {
        //输入框出于聚焦状态，且必须要有内容,这样，没输入一个字符，清楚按钮就会处于显示状态
        if (editText.getId() == R.id.edit_phonenumber){
            // Guards against the view fields being null, as unbind leaves them; the button is
            // visible only when the phone field is focused and not empty, so losing focus with
            // text "123" hides it.
            if (phoneNumber!=null&&clearUserName!=null){
                clearUserName.setVisibility(phoneNumber.getText().toString().equals("")||!isFocus ? View.INVISIBLE : View.VISIBLE);
            }
        }
    }

    @Override
    @OnClick({R.id.timer_view, R.id.step_two_confirm_btn, R.id.btn_get_yanzhengma, R.id.img_clear_phonenumber,R.id.update_password_back,R.id.step_one_confirm_btn,R.id.login_no_yanzhengma_btn})
    public void onClick(View view) {
        // timer_view and btn_get_yanzhengma both send the code; both confirm ids run the same
        // phone checks, and only step_two goes on to check the code and submit.
        switch (view.getId()) {
            case R.id.update_password_back:
                finish();
                break;
            case R.id.step_one_confirm_btn:
                String stepOneConfirm = phoneNumber.getText().toString().trim();
                if (TextUtils.isEmpty(stepOneConfirm)) {
                    Toast.makeText(getApplicationContext(), "手机号必填", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Accepts an optional leading 0, then a 1, then exactly ten digits: "12345678901"
                // and "012345678901" match, while "1234567890" has only nine digits after the 1
                // and fails.
                if (!Pattern.compile("^0?1\\d{10}$").matcher(stepOneConfirm).matches()) {
                    Toast.makeText(getApplicationContext(), "手机号不符合规范", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case R.id.step_two_confirm_btn:
                String twoConfirm = phoneNumber.getText().toString().trim();
                if (TextUtils.isEmpty(twoConfirm)) {
                    Toast.makeText(getApplicationContext(), "手机号必填", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!Pattern.compile("^0?1\\d{10}$").matcher(twoConfirm).matches()) {
                    Toast.makeText(getApplicationContext(), "手机号不符合规范", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Repeats the phone checks on the untrimmed text and adds the empty-code check.
                if (!validateInput()){
                    return;
                }
                // When routeType is "0" the course picker opens first; request code 100 is matched
                // in onActivityResult, which then does the bind with the chosen DirID.
                if (TextUtils.equals(routeType,"0")){
                    Intent intent = new Intent(ZYBindPhoneActivity.this, ZYGanXinQuCourseActivity.class);
                    intent.putExtra("type", 2);
                    startActivityForResult(intent, 100);
                }else {
                    submitBindPhone();
                }
                break;
            case R.id.timer_view:
                //发送验证码
                sendVerifyCode();
                break;
            case R.id.btn_get_yanzhengma:
                sendVerifyCode();
                break;
            case R.id.img_clear_phonenumber:
                // Clearing fires PhoneTextWatcher, and the now empty text makes updateClearButton
                // hide the button even though focus is passed as true.
                phoneNumber.setText("");
                break;
            case R.id.login_no_yanzhengma_btn:
                DialogUtils.showNoCodeDialog(ZYBindPhoneActivity.this);
                break;
            default:
                break;
        }
    }

    /**
     * Reads both inputs fresh and stores the phone in AppSettings as the user name before the
     * request, so it is stored whatever the bind returns; "0" is the last bindWeChat argument,
     * while onWeChatChecked sends "1" after the user confirms rebinding.
     */
    private void submitBindPhone() {
        phone = phoneNumber.getText().toString();
        verifyCode = yanzhenmaEditText.getText().toString();
        AppSettings.setUserName(phone);
        if (presenter == null) {
            presenter = new LoginPresenterImpl(ZYBindPhoneActivity.this, this, "", "");
        }
        presenter.bindWeChat(phone, verifyCode, openId,"0");
    }

    /*
     * 帐号栏获得焦点改变时，只有在有字符的情况下才显示删除账号按钮
     * */
    class FocusClearListener implements View.OnFocusChangeListener {
        private EditText editText;

        FocusClearListener(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Skips the update once the activity is finishing.
            if (!isFinishing()) {
                //false的时候，clearUserName处于不可见状态
                updateClearButton(editText,hasFocus);
            }
        }
    }

    /*
     * 帐号栏的输入框监听将其中的中文全部去除掉
     * */
    class PhoneTextWatcher implements TextWatcher {
        private EditText editText;

        PhoneTextWatcher(EditText editText) {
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
            if (s.length() > 0) {
                for (int i = 0; i < s.length(); i++) {
                    char c = s.charAt(i);
                    // Removes characters in the CJK Unified Ideographs block (U+4E00 to U+9FFF)
                    // from the live text; editing the Editable inside afterTextChanged calls this
                    // watcher again for the shortened text.
                    if (c >= 0x4E00 && c <= 0x9FFF) {
                        s.delete(i, i + 1);
                    }
                }
            }
            // Always reports focus as true, so typing shows the clear button as long as text
            // remains.
            updateClearButton(editText,true);
        }
    }

    /**
     * 发送验证码并开始倒计时
     */
    private void sendVerifyCode() {
        phone = phoneNumber.getText().toString();
        Pattern pattern = Pattern.compile("^0?1\\d{10}$");
        Matcher phoneNumberMatcher = pattern.matcher(phone);
        // The matcher is built before this check, but the empty case is reported first with its
        // own message.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(getApplicationContext(), "手机号必填", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!phoneNumberMatcher.matches()) {
            Toast.makeText(getApplicationContext(), "手机号不符合规范", Toast.LENGTH_SHORT).show();
            return;
        }
        if (presenter == null) {
            presenter = new LoginPresenterImpl(ZYBindPhoneActivity.this, this, "", "");
        }
        // Requests the code with type 0; the reply arrives in onCodeSent.
        presenter.sendSmsCode(0,phone);
        //无论成功、失败都走这里
        send_yanzhengma_but.setVisibility(View.GONE);
        send_argin_msg.setVisibility(View.VISIBLE);
        // Each send stores a new timer in codeTimer, and onDestroy cancels the one held there.
        codeTimer = new CodeCountDownTimer(send_argin_msg, 60000, 1000, false);
        codeTimer.start();
    }

    /**
     * Stores both inputs into the fields and returns false after a toast for the first failed
     * rule: empty phone, phone not matching the pattern, empty code. Unlike onClick's checks the
     * phone is not trimmed, so " 12345678901" passes there but fails here.
     */
    private boolean validateInput() {
        phone = phoneNumber.getText().toString();
        verifyCode = yanzhenmaEditText.getText().toString();
        if (phone.equals("")) {
            ToastUtils.showText(getApplicationContext(), "手机号必填");
            return false;
        }
        Pattern pattern = Pattern.compile("^0?1\\d{10}$");
        Matcher phoneNumberMatcher = pattern.matcher(phone);
        if (!phoneNumberMatcher.matches()) {
            ToastUtils.showText(getApplicationContext(), "手机号不符合规范");
            return false;
        }
        if (verifyCode.equals("")) {
            ToastUtils.showText(getApplicationContext(), "验证码必填");
            return false;
        }
        return true;
    }


    @Override
    public void showMessage(String message) {
        // Null or empty messages from the presenter are dropped.
        if(TextUtils.isEmpty(message)){
            return;
        }
        Toast.makeText(getApplicationContext(),message,Toast.LENGTH_SHORT).show();
    }

    /**
     * No progress view is shown, so the hideLoading calls in onLoginSuccess do nothing visible.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public Context getViewContext() {
        return this;
    }

    public void onError(int requestCode) {

    }

    @Override
    public void onCodeSent(ZYZhaoHuiPassword data) {
        ToastUtils.showTextRes(getApplicationContext(),R.string.str_code_send_success);
        // Stores the reply's Isyx value as routeType, which decides at submit whether the course
        // picker runs first.
        routeType = data.getIsyx();
    }

    @Override
    public void onLoginSuccess(ZYLogin zyLogin) {

        // With no result data nothing is saved and the user stays on this screen.
        if (zyLogin.getResultData() == null) {
            hideLoading();
            return;
        }
        ZYLogin.ResultBean resultData = zyLogin.getResultData();
        // IsRuoPwd "1" stops the login here: no account data is cached, and the dialog offers a
        // password change or SMS login.
        if (TextUtils.equals(resultData.getIsRuoPwd(), "1")) {
            showWeakPasswordDialog();
            hideLoading();
            return;
        }
        // Caches the auth key, ids and play and download settings that later screens read from
        // AppSettings.
        AppSettings.setUserAuthKey(resultData.getAuthKey());
        AppSettings.setUserTableId(resultData.getUserTableId());
        AppSettings.setUserGroupId(resultData.getUserGroupId());
        AppSettings.setSiteType(resultData.getSiteBoFangValue());
        AppSettings.setSiteDownType(resultData.getSiteDownValue());
        AppSettings.setSiteBoFangProtocol(resultData.getSiteBoFangProtocol());
        AppSettings.setSiteDownProtocol(resultData.getSiteDownProtocol());
        AppSettings.setCloseDown(resultData.getCloseDown());
        AppSettings.setUpdateTel(resultData.getIsUpdateTel());
        // The first class entry becomes the current exam and subject and GouMai is set to "1"; an
        // empty list sets GouMai to "2" and leaves those settings as they were.
        if (resultData.getClassNameList().size() > 0) {
            ZYLogin.ResultBean.ClassNameBean classNameBean = resultData.getClassNameList().get(0);
            AppSettings.setGroupExamId(classNameBean.getDirectoryId());
            AppSettings.setChildExamId(classNameBean.getExamId());
            AppSettings.setChildExamName(classNameBean.getExamName());
            AppSettings.setSubjectId(classNameBean.getSubjectId());
            AppSettings.setSubjectName(classNameBean.getSubjectName());
            AppSettings.setGouMai("1");
        } else {
            AppSettings.setGouMai("2");
        }
        CourseDao.saveLoginData(this, zyLogin);
        Toast.makeText(getApplicationContext(), "登录成功", Toast.LENGTH_SHORT).show();
        // Uses the phone read before the bind request, not the field's current text.
        AppSettings.setMobile(phone);
        hideLoading();
        //数据缓存完了，就可以开始跳转界面了
        PushAgent.getInstance(ZYBindPhoneActivity.this).addAlias(resultData.getUserGroupId(), "UsersGroupId", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
            }
        });
        navigateAfterLogin();
    }

    @Override
    public void onWeChatChecked(ZYCheckWeChat check) {
        // A null check or result ends the flow here without a message.
        if (check==null||check.getResultData()==null){
            return;
        }
        // Type "1" asks before rebinding: the negative button only closes the dialog, and the
        // positive one rebinds with "1" and logs in with the same phone and code.
        if (TextUtils.equals("1",check.getResultData().getType())){
            //使用提示框
            new MessageDialog(activity).builder().setTitle("创建新绑定关系?")
                    .setMessage("该手机号已绑定其他微信号，是否与新的微信创建绑定关系？")
                    .setTip("* 原绑定关系将解除")
                    .setNegativeButton("在想想", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .setPositiveButton("重新绑定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //绑定微信
                            presenter.bindWeChat(phone, verifyCode, openId, "1");
                            presenter.login(2,phone, verifyCode, "","", dirId, DeviceUtils.getDeviceId(activity));
                        }
                    })
                    .show(true);
        }else {
            //直接登录
            presenter.login(2, phone, verifyCode, "", "", dirId, DeviceUtils.getDeviceId(this));
        }
    }

    //登录后跳转页面
    private void navigateAfterLogin() {
        // With no saved courses the course picker opens with NoType true, and since finish is not
        // called this screen stays under it.
        if (CourseDao.getSelectedCourses(this).size() == 0) {
            Intent intent = new Intent(this, ZYGanXinQuCourseActivity.class);
            intent.putExtra("NoType", true);
            startActivity(intent);
        } else {
            // 9 returns to the caller with result code 4 and a finish animation instead of opening
            // a new screen; the intent carries only the target class.
            if (goToPageType == 9) {
                Intent intent = new Intent(this, ZYCourseVideoPlayerActivity.class);
                setResult(4, intent);
                finish();
                overridePendingTransition(0,R.anim.activity_finish_out);
            } else {
                // Any other value opens MainActivity with goToPageType as fragmentType and closes
                // the activities ZYApplication keeps in its temp list.
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("fragmentType", goToPageType);
                startActivity(intent);
                ZYApplication.getInstance().finishTempActivities();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 101 for request 100 continues, so backing out of the picker leaves the user
        // on this screen.
        if (requestCode == 100 && resultCode == 101) {
            // DirID defaults to 3 and is turned into a string: an extra of 7 gives "7", and a
            // missing extra gives "3".
            dirId = data.getIntExtra("DirID", 3) + "";
            phone = phoneNumber.getText().toString();
            verifyCode = yanzhenmaEditText.getText().toString();
            String dirName = data.getStringExtra("DirName");
            if (presenter==null){
                presenter = new LoginPresenterImpl(ZYBindPhoneActivity.this, this, "", "");
            }
            // Binds the same way as submitBindPhone, but without storing the user name in
            // AppSettings.
            presenter.bindWeChat(phone, verifyCode, openId,"0");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume so the analytics library counts the time this screen is visible.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it no longer updates timer_view once the activity is destroyed.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Shown by onLoginSuccess for IsRuoPwd "1"; both buttons carry the current phone to the next
     * screen, dismiss the dialog and finish this activity.
     */
    public void showWeakPasswordDialog() {
        NiceDialog.init().setLayoutId(R.layout.ease_im_tip_dialog_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(NiceViewHolder viewHolder, final BaseNiceDialog dialog) {
                        // Uses a white status bar where dark status bar icons are supported and
                        // text_gray_3 otherwise.
                        if (ImmersionBar.isSupportStatusBarDarkFont()) {
                            ImmersionBar.with(dialog).statusBarDarkFont(true).fitsSystemWindows(true).fullScreen(true)
                                    .statusBarColor(R.color.white).init();
                        } else {
                            ImmersionBar.with(dialog).statusBarDarkFont(true).fitsSystemWindows(true).fullScreen(true)
                                    .statusBarColor(R.color.text_gray_3).init();
                        }
                        viewHolder.setText(R.id.tv_course_down_dialog_title, "温馨提示");
                        viewHolder.setText(R.id.tv_course_down_dialog_content, "您的密码过于简单，请修改密码或使用短信验证登录");
                        viewHolder.setText(R.id.tv_course_down_dialog_cancel, "修改密码");
                        viewHolder.setText(R.id.tv_course_down_dialog_sure, "短信验证");
                        // The cancel view opens password update with loginVerify true and the
                        // phone as userMobile.
                        viewHolder.setOnClickListener(R.id.tv_course_down_dialog_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(ZYBindPhoneActivity.this, ZYUpdatePasswordActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("loginVerify", true);
                                bundle.putString("userMobile", phone);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                // dismissAllowingStateLoss still dismisses when the state has
                                // already been saved, where a plain dismiss would throw.
                                dialog.dismissAllowingStateLoss();
                                finish();
                            }
                        });
                        viewHolder.setOnClickListener(R.id.tv_course_down_dialog_sure, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //短信验证
                                Intent intent = new Intent(ZYBindPhoneActivity.this, ZYMessageLoginActivity.class);
                                // Passes goToPageType on so SMS login can end on the same page
                                // this screen would have opened.
                                intent.putExtra("goToPageType", goToPageType);
                                intent.putExtra("userMobile", phone);
                                startActivity(intent);
                                dialog.dismissAllowingStateLoss();
                                finish();
                            }
                        });
                    }
                }).setDimAmount(0.0F)
                .setOutCancel(true)
                .setWidth(-2)
                .setHeight(-2)
                .show(getSupportFragmentManager());
    }
}
