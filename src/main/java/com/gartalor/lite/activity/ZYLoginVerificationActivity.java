/*
 * Logs a user in with a phone number and an SMS code. The verify button checks the phone and the
 * network, then asks the presenter to send a code, and onCodeSent starts a 60-second countdown on
 * that button. The login button checks its input and calls the presenter's login. onLoginSuccess
 * copies the session values into AppSettings and either finishes the login at once or first asks
 * LoginDevicePresenter to remove a device; in that case pendingLogin carries the result to
 * onPasswordResult. performLogin saves the login off the main thread, then sends the user to the
 * interest-course screen, back to the caller, or to MainActivity.
 */
package com.gartalor.lite.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.LoginVerificationDeviceBeen;
import com.gartalor.lite.been.ZYCheckWeChat;
import com.gartalor.lite.been.ZYLogin;
import com.gartalor.lite.been.ZYZhaoHuiPassword;
import com.gartalor.lite.customview.nicedialog.BaseNiceDialog;
import com.gartalor.lite.customview.nicedialog.NiceDialog;
import com.gartalor.lite.customview.nicedialog.ViewConvertListener;
import com.gartalor.lite.customview.LoadingDialog2;
import com.gartalor.lite.contract.LoginContract;
import com.gartalor.lite.contract.VerifyContract;
import com.gartalor.lite.presenter.LoginDevicePresenter;
import com.gartalor.lite.presenter.LoginPresenterImpl;
import com.gartalor.lite.provider.CourseDao;
import com.gartalor.lite.provider.CourseRecord;
import com.gartalor.lite.utils.CodeCountDownTimer;
import com.gartalor.lite.utils.DeviceIdUtil;
import com.gartalor.lite.utils.FileUtil;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.utils.StatusBarUtils;
import com.gartalor.lite.utils.ToastUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.File;
import java.util.List;

/**
 * Serves as the view for both the login presenter and the device presenter, so callbacks from
 * either one arrive here on the same instance.
 */
public class ZYLoginVerificationActivity extends AppCompatActivity implements LoginContract.LoginView, VerifyContract.VerifyView {
    @BindView(R.id.edit_lv_phone)
    EditText editLvPhone;
    @BindView(R.id.edit_lv_verify_code)
    EditText editLvCode;
    @BindView(R.id.tv_lv_verify)
    TextView tvLvVerify;
    @BindView(R.id.tv_lv_phone_call)
    TextView tvLvLCall;
    private boolean isLoginIn;
    private CodeCountDownTimer codeTimer;
    private String loginPhone;
    /**
     * Comes from the extra "login_verification_gotoacty" and defaults to 0. The value 9 sends a
     * result back to the caller; any other value is passed on as "fragmentType" to MainActivity
     * and as "goToPageType" to ZYLoginActivity.
     */
    private int gotoPageType;
    private LoadingDialog2 loadingDialog;
    private Unbinder unbinder;
    private Context context;
    private LoginPresenterImpl loginPresenter;
    private String loginType;
    /**
     * An empty or null value means no device is removed and the login finishes straight away in
     * onLoginSuccess.
     */
    private String removeDeviceId;
    /**
     * Holds the login response while a device removal is running, so that onPasswordResult can
     * finish the login with it.
     */
    private ZYLogin pendingLogin;
    /**
     * Created only the first time a device removal is needed.
     */
    private LoginDevicePresenter devicePresenter;

    /**
     * Looks up a CourseRecord for each id in turn and removes its files and database row; ids with
     * no record are skipped.
     */
    private void removeDownloadTasks(List<Integer> arrayList) {
        for (int i = 0; i < arrayList.size(); i++) {
            CourseRecord courseRecord = CourseDao.queryRecord(this, (int) arrayList.get(i));
            if (courseRecord != null) {
                removeDownloadTask(courseRecord);
            }
        }
    }

    /**
     * Deletes the files on disk first, then the database row. The row is deleted even when the
     * path is empty and no file is touched.
     */
    private void removeDownloadTask(CourseRecord courseRecord) {
        if (!TextUtils.isEmpty(courseRecord.path) && courseRecord.path.length() > 0) {
            // For .m3u8 files the whole parent folder is deleted
            if (courseRecord.path.endsWith(".m3u8")) {
                // For a path such as /a/course/index.m3u8 the folder /a/course is removed along
                // with every segment in it.
                File f = new File(courseRecord.path).getParentFile();
                FileUtil.deleteFile(f);
            } else {
                FileUtil.deleteFile(new File(courseRecord.path));
            }
        }
        CourseDao.deleteRecord(this, courseRecord.id, courseRecord.path);
    }

    /**
     * A null intent or a null extras bundle leaves every field at its Java default; removeDeviceId
     * then stays null, which TextUtils.isEmpty treats as empty. Otherwise the defaults apply:
     * loginType "202", the phone "" and the device id "".
     */
    private void readIntentExtras(Intent paramIntent) {
        if (paramIntent == null)
            return;
        Bundle bundle = paramIntent.getExtras();
        if (bundle != null) {
            this.gotoPageType = bundle.getInt("login_verification_gotoacty", 0);
            this.loginType = bundle.getString("login_verification_type", "202");
            this.isLoginIn = bundle.getBoolean("login_verification_islogin_in", false);
            this.loginPhone = bundle.getString("login_verification_islogin_phone", "");
            this.removeDeviceId = bundle.getString("login_verification_remove_device_id", "");
        }
    }

    /**
     * The map step runs CourseDao.saveLogin on a new thread (subscribeOn), and the observer runs
     * on the main thread (observeOn). map returns null, so onNext is called once with null after
     * the save succeeds.
     */
    private void performLogin(ZYLogin zyLogin) {
        rx.Observable.just(zyLogin).map(new rx.functions.Func1<ZYLogin, Void>() {
            @Override
            public Void call(ZYLogin zyLogin) {
                CourseDao.saveLogin(ZYLoginVerificationActivity.this, zyLogin);
                return null;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new Observer<Void>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(Void aVoid) {
                ZYLoginVerificationActivity.this.hideLoading();
                ToastUtils.show(ZYLoginVerificationActivity.this.getApplicationContext(), "登录成功");
                // With no stored interest courses, the interest picker opens with NoType=true.
                // This branch does not finish the activity.
                if (CourseDao.getInterestCourses(ZYLoginVerificationActivity.this).size() == 0) {
                    Intent intent = new Intent(ZYLoginVerificationActivity.this, ZYGanXinQuCourseActivity.class);
                    intent.putExtra("NoType", true);
                    startActivity(intent);
                } else {
                    // Sends result code 4 back to the activity that started this one, then closes
                    // with the exit animation and no enter animation.
                    if (gotoPageType == 9) {
                        Intent intent = new Intent(ZYLoginVerificationActivity.this, ZYCourseVideoPlayerActivity.class);
                        setResult(4, intent);
                        finish();
                        overridePendingTransition(0, R.anim.activity_finish_out);
                    } else {
                        Intent intent = new Intent(ZYLoginVerificationActivity.this, MainActivity.class);
                        intent.putExtra("fragmentType", gotoPageType);
                        startActivity(intent);
                        finish();
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                // If the save fails, the user sees a toast and stays on this page with the loading
                // dialog hidden.
                showToast(getString(R.string.str_inset_userinfo_failed));
                hideLoading();
            }
        });

    }

    private void callPhone() {
    }


    /**
     * Does the same as the hardware back key: reopens the login page with gotoPageType and then
     * asks the application to finish its tracked activities.
     */
    private void goToLoginPage() {
        Intent intent = new Intent(context, ZYLoginActivity.class);
        intent.putExtra("goToPageType", gotoPageType);
        startActivity(intent);
        ZYApplication.getInstance().finishActivitiesSafely();

    }

    /**
     * Checks the format before the network, so an invalid number with no network shows only the
     * format message. Only the first failure produces a toast.
     */
    private boolean checkPhoneAndNetwork(String phone) {
        if (!NetworkUtils.isMobileNumber(phone)) {
            ToastUtils.show(ZYLoginVerificationActivity.this.getApplicationContext(), "手机号格式错误");
            return false;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show(ZYLoginVerificationActivity.this.getApplicationContext(), "暂无网络，请稍后重试");
            return false;
        }
        return true;
    }

    /**
     * Checks run in a fixed order: empty phone, empty code, phone format, network. The first
     * failure shows its toast and returns false. The code is not trimmed, so spaces count as
     * input.
     */
    private boolean checkLoginInput(String phone, String code) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(ZYLoginVerificationActivity.this.getApplicationContext(), "请输入手机号");
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(ZYLoginVerificationActivity.this.getApplicationContext(), "请输入验证码");
            return false;
        }
        if (!NetworkUtils.isMobileNumber(phone)) {
            ToastUtils.show(ZYLoginVerificationActivity.this.getApplicationContext(), "手机号格式错误");
            return false;
        }
        if (!NetworkUtils.isNetworkAvailable(ZYLoginVerificationActivity.this)) {
            ToastUtils.show(ZYLoginVerificationActivity.this.getApplicationContext(), "暂无网络，请稍后重试");
            return false;
        }
        return true;
    }

    @Override
    public void onWeChatChecked(ZYCheckWeChat zyCheckWeChat) {
    }

    /**
     * Copies the auth and site settings into AppSettings before any navigation, so later screens
     * read the new session. Only the first class entry is stored; an empty class list leaves the
     * earlier class settings unchanged.
     */
    @Override
    public void onLoginSuccess(ZYLogin zyLogin) {
        ZYLogin.ResultBean result = zyLogin.getResultData();
        AppSettings.setAuthKey(result.getAuthKey());
        AppSettings.setUserTableId(result.getUserTableId());
        AppSettings.setUserGroupId(result.getUserGroupId());
        AppSettings.setSiteBoFangValue(result.getSiteBoFangValue());
        AppSettings.setSiteDownValue(result.getSiteDownValue());
        AppSettings.setSiteBoFangProtocol(result.getSiteBoFangProtocol());
        AppSettings.setSiteDownProtocol(result.getSiteDownProtocol());
        AppSettings.setCloseDown(result.getCloseDown());
        if (result.getClassNameList().size() > 0) {
            ZYLogin.ResultBean.ClassNameBean classBean = (ZYLogin.ResultBean.ClassNameBean) result.getClassNameList().get(0);
            AppSettings.setDirectoryId(classBean.getDirectoryId());
            AppSettings.setExamId(classBean.getExamId());
            AppSettings.setExamName(classBean.getExamName());
            AppSettings.setSubjectId(classBean.getSubjectId());
            AppSettings.setSubjectName(classBean.getSubjectName());
        }
        // When a device has to be removed first, the login is finished in onPasswordResult
        if (TextUtils.isEmpty(removeDeviceId)) {
            performLogin(zyLogin);
        } else {
            pendingLogin = zyLogin;
            // loginPhone here is the trimmed value taken from the field when the login button was
            // pressed.
            if (devicePresenter == null) devicePresenter = new LoginDevicePresenter(this);
            devicePresenter.removeDevice(loginPhone, removeDeviceId);
        }


    }

    @Override
    public void onDevicesLoaded(List<LoginVerificationDeviceBeen> devices) {
    }

    /**
     * Finishes the pending login whatever the response contains, so a failed removal still lets
     * the user in.
     */
    @Override
    public void onPasswordResult(ZYZhaoHuiPassword zhaoHuiPassword) {
        performLogin(pendingLogin);
    }

    @Override
    public void showError(String error2) {
    }

    /**
     * Shows the server's message in the tip dialog; its button only dismisses it.
     */
    @Override
    public void showMessageDialog(String message) {
        NiceDialog.init().setLayoutId(R.layout.dialog_invoice_tip).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(com.gartalor.lite.customview.nicedialog.NiceViewHolder holder, final BaseNiceDialog dialog) {
                holder.setText(R.id.tv_dialog_tip, message);
                holder.setOnClickListener(R.id.tv_verification_sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismissAllowingStateLoss();
                    }
                });
            }
        }).setDimAmount(0f).setOutCancel(true).setWidth(-2).setHeight(-2).show(getSupportFragmentManager());
    }

    /**
     * Builds a new timer for each code that is sent: 60000 ms in total with a 1000 ms tick, which
     * gives 60 updates on tvLvVerify.
     */
    @Override
    public void onCodeSent(ZYZhaoHuiPassword zhaoHuiPassword) {
        codeTimer = new CodeCountDownTimer(tvLvVerify, 60000L
                , 1000L, true, true);
        codeTimer.start();
        ToastUtils.showRes(getApplicationContext(), R.string.str_code_send_success);
    }


    /**
     * Returns this activity as the context for callers.
     */
    public Context getContextView() {
        return this;
    }

    public void onStatusChanged(int status) {


    }

    private int getLayoutId() {
        return R.layout.login_verification_acty_layout;

    }

    /**
     * setContentView must run before ButterKnife.bind, because the binding looks up views in the
     * inflated layout. The loading dialog is created before init, so callbacks from the presenter
     * can use it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils statusBarUtils = new StatusBarUtils(this);
        statusBarUtils.setStatusBarColor(R.color.white);
        statusBarUtils.setLightMode(this, true);
        setContentView(getLayoutId());
        // Registers this activity with the application, so finishActivitiesSafely can close it
        // later.
        ZYApplication.getInstance().addActivity(this);
        context = this;
        this.unbinder = ButterKnife.bind(this);
        loadingDialog = new LoadingDialog2(context);
        init();

    }



    /**
     * Empty or null messages are dropped, so callers can pass server text without checking it.
     */
    @Override
    public void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        ToastUtils.showMessage(getApplicationContext(), msg);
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

    /**
     * Creates the presenter before reading the extras. A phone passed in by the caller is filled
     * into the field, with the cursor placed at its end.
     */
    public void init() {
        this.loginPresenter = new LoginPresenterImpl(this, this, "", "");
        readIntentExtras(getIntent());
        if (!TextUtils.isEmpty(loginPhone)) {
            editLvPhone.setText(loginPhone);
            editLvPhone.setSelection(editLvPhone.getText().length());
        }

    }

    /**
     * Cancelling the timer stops it from writing to tvLvVerify after unbind has cleared the view
     * fields.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        unbinder.unbind();
    }

    /**
     * Handles the back key in place of the default, which would only finish this activity, and
     * returns true to consume the key. Other keys go to the default handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(context, ZYLoginActivity.class);
            intent.putExtra("goToPageType", gotoPageType);
            startActivity(intent);
            ZYApplication.getInstance().finishActivitiesSafely();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hides the loading dialog so it is not left showing while the activity is in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Every bound button sends its clicks here; the view id chooses the action.
     */
    @OnClick({R.id.iv_lv_back, R.id.tv_lv_verify, R.id.tv_lv_verify_fail,
            R.id.login_lv_button, R.id.tv_lv_phone_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_lv_back:
                goToLoginPage();
                break;
            case R.id.tv_lv_verify:
                // The trimmed phone is kept in loginPhone, and a later device removal also uses
                // it.
                loginPhone = editLvPhone.getText().toString().trim();
                if (!checkPhoneAndNetwork(loginPhone)) return;
                loginPresenter.sendSmsCode(3, loginPhone);
                break;
            case R.id.login_lv_button:
                loginPhone = editLvPhone.getText().toString().trim();
                String code = editLvCode.getText().toString();
                if (!checkLoginInput(loginPhone, code)) return;
                // Sends the device id and the device model with the login, so the server can tell
                // which device is logging in.
                loginPresenter.login(2, loginPhone, code, DeviceIdUtil.getDeviceId(this),
                        DeviceIdUtil.getDeviceModel(), "", 0);
                break;
            case R.id.tv_lv_phone_call:
                callPhone();
                break;
            case R.id.tv_lv_verify_fail:
                // Opens a tip dialog with the verification-help text; its confirm button only
                // closes it.
                NiceDialog.init().setLayoutId(R.layout.dialog_invoice_tip)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            protected void convertView(final com.gartalor.lite.customview.nicedialog.NiceViewHolder holder, final BaseNiceDialog dialog) {
                                holder.setText(R.id.tv_dialog_tip, getResources().getString
                                        (R.string.string_verification_call_msg));
                                holder.setOnClickListener(R.id.tv_verification_sure, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismissAllowingStateLoss();
                                    }
                                });
                            }
                        }).setDimAmount(0f).setOutCancel(true).setWidth(-2)
                        .setHeight(-2).show(ZYLoginVerificationActivity.this.getSupportFragmentManager());
                break;
        }

    }
}
