/*
 * Verifies a phone number with an SMS code before the account is cancelled. onCreate sets up the
 * status bar, binds views with ButterKnife and calls init, which creates the presenter and fills
 * in the phone field from AppSettings. Clicks are routed through onViewClicked. The code button
 * checks the phone and asks the presenter to send an SMS, and the confirm button checks the phone
 * and the code and asks it to delete the user. The presenter answers through the PasswordView
 * callbacks, and the countdown timer and the unbinder are shared state released in onDestroy.
 */
package com.gartalor.lite.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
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
import com.gartalor.lite.been.ZYZhaoHuiPassword;
import com.gartalor.lite.contract.PasswordVerifier;
import com.gartalor.lite.customview.LoadingDialog2;
import com.gartalor.lite.customview.nicedialog.BaseNiceDialog;
import com.gartalor.lite.customview.nicedialog.NiceDialog;
import com.gartalor.lite.customview.nicedialog.NiceViewHolder;
import com.gartalor.lite.customview.nicedialog.ViewConvertListener;
import com.gartalor.lite.presenter.PasswordPresenter2;
import com.gartalor.lite.utils.CodeCountDownTimer;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.utils.StatusBarUtils;
import com.gartalor.lite.utils.ToastUtils;

/**
 * 注销账号验证手机号页面
 */
public class ZYCancelAccountVerifycationActivity extends AppCompatActivity
		implements PasswordVerifier.PasswordView {
	@BindView(R.id.edit_lv_phone)
	EditText editLvPhone;
	@BindView(R.id.edit_lv_verify_code)
	EditText editLvCode;
	@BindView(R.id.tv_lv_verify)
	TextView tvLvVerify;
	@BindView(R.id.tv_lv_phone_call)// 联系客服
	TextView tvLvLCall;
	@BindView(R.id.tv_lv_title)
	TextView tvTitle;
	@BindView(R.id.tv_lv_phone)
	TextView tvPhone;
	@BindView(R.id.tv_lv_verify_code)
	TextView tvVerifyCode;
	@BindView(R.id.login_lv_button)
	Button btnVerify;
	@BindView(R.id.tv_lv_top)
	TextView tvTopTip;
	/**
	 * Created once in onCreate, then shown and hidden by the presenter's showLoading and
	 * hideLoading callbacks and by onPause.
	 */
	private LoadingDialog2 loadingDialog;
	private Unbinder unbinder;
	private Context context;
	private PasswordPresenter2 presenter;
	/**
	 * Read again and trimmed from the input on each code or confirm click, so it holds the number
	 * of the latest request.
	 */
	private String phone;
	/**
	 * Null until the first type 1 result, replaced on each later one, and cancelled and cleared in
	 * onDestroy.
	 */
	private CodeCountDownTimer codeTimer;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//亮色状态栏
        final StatusBarUtils statusBarUtils = new StatusBarUtils(this);
        statusBarUtils.setStatusBarColor(R.color.white);//设置状态栏颜色为白色
        statusBarUtils.setLightStatusBar(this, true);//设置状态栏字体图标颜色为深色
		// The layout must be set before ButterKnife.bind, because binding looks up required views
		// in it and throws if they are absent.
		setContentView(getLayoutId());
		ZYApplication.getInstance().addActivity(this);
		context = this;
		unbinder = ButterKnife.bind(this);
		loadingDialog = new LoadingDialog2(context);
		// Runs after binding because init writes to the bound views.
		init();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The countdown is cancelled before unbinding so it stops driving the code TextView once
		// the page is gone.
		if (codeTimer != null) {
			codeTimer.cancel();
			codeTimer = null;
		}
		unbinder.unbind();
	}

	private void handleIntent(Intent intent) {

	}



	/**
	 * The checks run in a fixed order and stop at the first failure with a single toast: empty
	 * phone, empty code, phone format, then network. For example, an empty phone with no network
	 * shows only 请输入手机号 and sends no request.
	 */
	private boolean checkVerifyInput(String number,String code) {
		if (TextUtils.isEmpty(number)) {
			ToastUtils.showToast(getApplicationContext(), "请输入手机号");
			return false;
		}
		if (TextUtils.isEmpty(code)) {
			ToastUtils.showToast(getApplicationContext(), "请输入验证码");
			return false;
		}
		if (!NetworkUtils.isValidPhone(number)) {
			ToastUtils.showToast(getApplicationContext(), "手机号格式错误");
			return false;
		}
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtils.showToast(getApplicationContext(), "暂无网络，请稍后重试");
			return false;
		}
		return true;
	}
	/**
	 * Runs the same format and network checks as checkVerifyInput but skips the emptiness checks,
	 * so an empty number goes straight to the isValidPhone check.
	 */
	private boolean checkPhoneAndNetwork(String number) {
		if (!NetworkUtils.isValidPhone(number)) {
			ToastUtils.showToast(getApplicationContext(), "手机号格式错误");
			return false;
		}
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtils.showToast(getApplicationContext(), "暂无网络，请稍后重试");
			return false;
		}
		return true;
	}

	@Override
	public void onPasswordChecked(ZYZhaoHuiPassword baseHttpObjectBean, int type) {
		if(baseHttpObjectBean==null)
			return;
		if(type==1){
			// Any running countdown is cancelled first so that two timers never update the same
			// view.
			if (codeTimer != null) {
				codeTimer.cancel();
			}
			codeTimer = new CodeCountDownTimer(tvLvVerify, 60000, 1000,true, true);
			codeTimer.start();
			ToastUtils.showToastRes(getApplicationContext(), R.string.str_code_send_success);
		} else if(type==2) {
			if (TextUtils.equals(baseHttpObjectBean.geterrCode(), "200")) {
                AppSettings.logoutIfLoggedIn(this, baseHttpObjectBean.getErrMsg(), 0);
			} else {
				ToastUtils.showToast(getApplicationContext(), baseHttpObjectBean.getErrMsg());
			}
		}
	}

	@Override
	public void showMessage(String meg) {
		// Empty messages are dropped so that no blank toast appears.
		if (TextUtils.isEmpty(meg))
			return;
		ToastUtils.showLongToast(getApplicationContext(), meg);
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
			loadingDialog.showDialog();
		}
	}

	@Override
	public void onLoginRequired(String msg) {
        // Uses the same logout call and the same mode argument 0 as a successful deletion.
        AppSettings.logoutIfLoggedIn(this, msg, 0);
	}

	/**
	 * Needs the views to be bound already. Puts the stored mobile number in the phone field with
	 * the cursor at its end, sets the cancel-account wording on the labels and button, and shows
	 * the top tip.
	 */
	public void init() {
		presenter = new PasswordPresenter2(this);
		handleIntent(getIntent());
		editLvPhone.setText(AppSettings.getMobile());
		editLvPhone.setSelection(editLvPhone.getText().length());
		tvTitle.setText(getResources().getString(R.string.string_cancel_account_verify_title));
		tvPhone.setText(getResources().getString(R.string.string_cancel_account_verify_mobile_tip));
		tvVerifyCode.setText(getResources().getString(R.string.string_cancel_account_verify_code_tip));
		btnVerify.setText(getResources().getString(R.string.string_cancel_account_verify_sure));
		tvTopTip.setVisibility(View.VISIBLE);
	}

	private int getLayoutId() {
		return R.layout.login_verification_acty_layout;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Hides the loading dialog when the page leaves the foreground; the analytics pause here
		// is paired with the resume in onResume.
		if (loadingDialog != null) {
			loadingDialog.hide();
		}
		MobclickAgent.onPause(this); // 友盟的方法
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); // 友盟的方法
	}

	@OnClick({R.id.iv_lv_back, R.id.tv_lv_verify, R.id.tv_lv_phone_call, R.id.login_lv_button, R.id.tv_lv_verify_fail})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_lv_back:
				//返回
				onBackPressed();
				break;
			case R.id.tv_lv_verify:
				//获取验证码
				phone = editLvPhone.getText().toString().trim();
				// Only the phone is checked here, because requesting an SMS does not need the code
				// field.
				if (!checkPhoneAndNetwork(phone)) return;
				presenter.sendSms(7, phone);
				break;
			case R.id.tv_lv_phone_call:
				//联系客服
				callService();
				break;
			case R.id.login_lv_button:
				//确认注销
				phone = editLvPhone.getText().toString().trim();
				// Unlike the phone, the code is not trimmed, so a code of only spaces passes the
				// emptiness check.
				String inputCode = editLvCode.getText().toString();
				if (!checkVerifyInput(phone,inputCode)) return;
				presenter.deleteUser(inputCode,phone);
				break;
			case R.id.tv_lv_verify_fail:
				//收不到短信？
				NiceDialog.newInstance()
						.setLayoutId(R.layout.dialog_invoice_tip)
						.setConvertListener(new ViewConvertListener() {
							@Override
							protected void convertView(NiceViewHolder holder, final BaseNiceDialog dialog) {
								// Fills the shared tip layout with the text for when no SMS
								// arrives; its confirm button only closes the dialog.
								holder.setText(R.id.tv_dialog_tip, ZYCancelAccountVerifycationActivity.this.getResources().getString(R.string.string_verification_call_msg));
								holder.setOnClickListener(R.id.tv_verification_sure, new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// Skips the dismiss while the activity is finishing;
										// otherwise dismissAllowingStateLoss closes the dialog
										// even if state has already been saved.
										if (ZYCancelAccountVerifycationActivity.this.isFinishing())
											return;
										dialog.dismissAllowingStateLoss();
									}
								});
							}
						})
						.setDimAmount(0.0f)
						.setCancelOutside(true)
						.setWidth(-2)      //dialog的宽度，自适应内容
						.setHeight(-2)    //dialog的高度，自适应内容
						.show(getSupportFragmentManager());
				break;
		}
	}

	private void callService() {
	}
}
