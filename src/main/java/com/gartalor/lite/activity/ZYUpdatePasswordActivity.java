/*
 * Checks the three password fields locally, and only then creates a ChangePasswordPresenter, which
 * answers through showMessage, onErrorCode or onPasswordChanged. The loginVerify extra decides
 * what success does: from the login flow the screen opens the login page, otherwise
 * AppSettings.logoutWithFlag ends the session. The account line uses the userMobile extra and
 * falls back to the stored mobile.
 */
package com.gartalor.lite.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.ZYZhaoHuiPassword;
import com.gartalor.lite.contract.ChangePasswordContract;
import com.gartalor.lite.presenter.ChangePasswordPresenter;
import com.gartalor.lite.utils.ToastUtils;

/**
 * Changes the password: the old one and the new one twice. Opened from the settings and the
 * personal page, and from the login's weak-password dialog (extras loginVerify and userMobile),
 * after which the user logs in again.
 */
public class ZYUpdatePasswordActivity extends BaseActivity implements ChangePasswordContract.ChangePasswordView {

    @BindView(R.id.tv_update_password_mobile)
    TextView tvMobile;
    @BindView(R.id.et_update_password_old)
    EditText etOldPassword;
    @BindView(R.id.et_update_password_new)
    EditText etNewPassword;
    @BindView(R.id.et_update_password_confirm)
    EditText etConfirmPassword;

    /**
     * True when the screen is opened from the login flow. It is read once in init and picks the
     * success path.
     */
    private boolean loginVerify;

    @Override
    public int getLayoutId() {
        // Registers this screen with ZYApplication while supplying the layout.
        ZYApplication.getInstance().addActivity(this);
        return R.layout.activity_update_password;
    }

    @Override
    public void init() {
        loginVerify = getIntent().getBooleanExtra("loginVerify", false);
        String mobile = getIntent().getStringExtra("userMobile");
        // An empty extra falls back to the saved mobile. If both are empty, the account line stays
        // blank.
        if (TextUtils.isEmpty(mobile)) {
            mobile = AppSettings.getMobile();
        }
        tvMobile.setText(TextUtils.isEmpty(mobile) ? "" : "账号：" + mobile);
    }

    @OnClick({R.id.iv_update_password_back, R.id.btn_update_password_commit})
    public void onViewClicked(View view) {
        // The back icon and the commit button share this handler.
        if (view.getId() == R.id.iv_update_password_back) {
            onBackPressed();
            return;
        }
        // Trimmed, so a password of only spaces counts as empty, and leading or trailing spaces
        // are never sent.
        String oldPassword = etOldPassword.getText().toString().trim();
        String newPassword = etNewPassword.getText().toString().trim();
        String confirmPassword = etConfirmPassword.getText().toString().trim();
        if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPassword)) {
            ToastUtils.show(getApplicationContext(), "密码不能为空");
            return;
        }
        // Compares the trimmed texts exactly. For example, "abc1" and "abc1 " match after
        // trimming, but "abc1" and "Abc1" do not.
        if (!TextUtils.equals(newPassword, confirmPassword)) {
            ToastUtils.show(getApplicationContext(), "两次输入的新密码不一致");
            return;
        }
        // A new presenter per submit carries all three values, including the confirmation that
        // already matched.
        new ChangePasswordPresenter(oldPassword, newPassword, confirmPassword, this).changePassword();
    }

    @Override
    public void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(getApplicationContext(), message);
        }
    }

    @Override
    public void onErrorCode(String message) {
        // The error-code path logs out through AppSettings with flag 3.
        AppSettings.logoutIfLoggedIn(this, message, 3);
    }

    @Override
    public void onPasswordChanged(ZYZhaoHuiPassword zyZhaoHuiPassword) {
        if (loginVerify) {
            // From the login: no session was kept, so the user logs in with the new password.
            ToastUtils.show(getApplicationContext(), "密码修改成功，请重新登录");
            startActivity(new Intent(this, ZYLoginActivity.class));
            finish();
        } else {
            // Outside the login flow, the session is ended with flag 4 and the success message.
            AppSettings.logoutWithFlag(this, "密码修改成功，请重新登录", 4);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
