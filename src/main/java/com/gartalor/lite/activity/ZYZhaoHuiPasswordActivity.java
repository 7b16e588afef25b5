/*
 * Runs a password-reset screen: the user enters a phone number, asks for a verification code, then
 * enters the code and a new password and submits. sendVerifyCode checks the number and
 * requestVerifyCode calls the server. On success the send button gives way to a countdown view,
 * and the returned code is kept in verifyCode. The step-two button runs the phone checks and
 * validateInputs, which compares the typed code with verifyCode, then hands the reset to a new
 * PasswordResetPresenter with this activity as its view. Text watchers strip CJK ideographs from
 * the fields and, with focus listeners, drive clear-icon visibility through updateClearButton.
 */
package com.gartalor.lite.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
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

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.RetrofitClient;
import com.gartalor.lite.been.ZYLogin;
import com.gartalor.lite.been.ZYZhaoHuiPassword;
import com.gartalor.lite.contract.PasswordContract;
import com.gartalor.lite.presenter.PasswordResetPresenter;
import com.gartalor.lite.utils.CodeCountDownTimer;
import com.gartalor.lite.utils.DialogUtils;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.HttpException;

public class ZYZhaoHuiPasswordActivity extends BaseActivity implements View.OnClickListener, PasswordContract.PasswordView {
	@BindView(R.id.edit_phonenumber)
	EditText phoneNumber;
	@BindView(R.id.btn_get_yanzhengma)
	TextView send_yanzhengma_but;
	@BindView(R.id.find_password_yanzhengma)
	EditText yanzhenmaEditText;
	@BindView(R.id.input_new_password)
	EditText newMiMaEditText;
	@BindView(R.id.step_two_confirm_btn)
    Button commitBut;
	@BindView(R.id.img_login_see_password)
	ImageView seePasswordBut;
	@BindView(R.id.timer_view)
	TextView send_argin_msg;
	@BindView(R.id.img_clear_phonenumber)
	ImageView clearUserName;
	@BindView(R.id.img_login_clear_password)
	ImageView clearPassword;
	@BindView(R.id.step_one_layout)
	View stepOneLayout;
	@BindView(R.id.step_two_layout)
	View stepTwoLayout;
	/**
	 * Code returned by the last successful send request; validateInputs rejects any typed code
	 * that does not equal it. It is replaced on each resend, so only the latest code is accepted.
	 */
	private String verifyCode = "";
	@Override
	public int getLayoutId() {
		return R.layout.activity_zhaohui_password_layout;
	}

	public void initListeners() {

	}

	public void initData() {

	}

	@Override
	public void init() {
		// Reports an app start to the Umeng push SDK.
		PushAgent.getInstance(this).onAppStart();
		send_yanzhengma_but.setOnClickListener(this);
		commitBut.setOnClickListener(this);
		seePasswordBut.setOnClickListener(this);
		clearUserName.setOnClickListener(this);
		clearPassword.setOnClickListener(this);

		// The phone, code and new-password fields each get a watcher and a focus listener bound to
		// that field; only the phone and password fields have clear icons, so for the code field
		// these only strip characters.
		phoneNumber.addTextChangedListener(new InputTextWatcher(phoneNumber));
		phoneNumber.setOnFocusChangeListener(new FocusVisibilityListener(phoneNumber));

		yanzhenmaEditText.addTextChangedListener(new InputTextWatcher(yanzhenmaEditText));
		yanzhenmaEditText.setOnFocusChangeListener(new FocusVisibilityListener(yanzhenmaEditText));

		newMiMaEditText.addTextChangedListener(new InputTextWatcher(newMiMaEditText));
		newMiMaEditText.setOnFocusChangeListener(new FocusVisibilityListener(newMiMaEditText));
	}


	@OnClick({R.id.update_password_back, R.id.step_one_confirm_btn, R.id.step_two_confirm_btn,R.id.img_login_see_password,
		R.id.img_login_clear_password,R.id.btn_get_yanzhengma,R.id.img_clear_phonenumber, R.id.timer_view,
		R.id.login_no_yanzhengma_btn})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.update_password_back:
			ZYZhaoHuiPasswordActivity.this.finish();
			break;
		// Step one checks only the trimmed phone number: first that it is present, then that it
		// matches the pattern.
		case R.id.step_one_confirm_btn:
			{
				String phoneString = phoneNumber.getText().toString().trim();
				if (TextUtils.isEmpty(phoneString)) {
					Toast.makeText (getApplicationContext(), "手机号必填", Toast.LENGTH_SHORT).show();
					return;
				}
				// Optional leading 0, then 1 and ten more digits: an 11-digit number starting with
				// 1 passes, as does the same number prefixed with 0, while one starting with 2 or
				// with only 10 digits fails.
				Pattern pattern = Pattern.compile("^0?1\\d{10}$");
				Matcher matcher = pattern.matcher(phoneString);
				if (!matcher.matches()) {
					Toast.makeText (getApplicationContext(), "手机号不符合规范", Toast.LENGTH_SHORT).show();
					return;
				}
			}
	 		break;
		case R.id.step_two_confirm_btn:
			{
				String phoneString = phoneNumber.getText().toString().trim();
				if (TextUtils.isEmpty(phoneString)) {
					Toast.makeText (getApplicationContext(), "手机号必填", Toast.LENGTH_SHORT).show();
					return;
				}
				Pattern pattern = Pattern.compile("^0?1\\d{10}$");
				Matcher matcher = pattern.matcher(phoneString);
				if (!matcher.matches()) {
					Toast.makeText (getApplicationContext(), "手机号不符合规范", Toast.LENGTH_SHORT).show();
					return;
				}
				// validateInputs repeats the phone checks on the untrimmed text and adds the code
				// and password rules; any failure has already shown its own toast.
				if (!validateInputs()) return;
				String yanzhengmaString = yanzhenmaEditText.getText().toString();
				String password = newMiMaEditText.getText().toString();
				// Network availability is checked after the input checks, so input errors are
				// reported even when offline.
				if (!NetworkUtils.isNetworkAvailable(ZYZhaoHuiPasswordActivity.this)) {
				Toast.makeText(getApplicationContext(), R.string.play_no_connect,
							 Toast.LENGTH_SHORT).show();
					return;
				}
				// A fresh presenter is built on each submit with the current values and this
				// activity as its view; resetTask keeps the latest one.
				resetTask = new PasswordResetPresenter(phoneString, yanzhengmaString,password, this);
				resetTask.resetPassword();
			}
			break;
		case R.id.img_login_see_password:
			// 144 = visible password, 129 = hidden password
			if (newMiMaEditText.getInputType() == 0x90) {
                newMiMaEditText.setInputType(InputType.TYPE_CLASS_TEXT |
		    		InputType.TYPE_TEXT_VARIATION_PASSWORD);
                seePasswordBut.setImageResource(R.drawable.no_see_password);
			} else {
                newMiMaEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                seePasswordBut.setImageResource(R.drawable.see_password);
			}

			// Places the cursor after the last character so typing continues at the end after the
			// toggle.
			newMiMaEditText.setSelection(newMiMaEditText.getText().length());
			break;
        case R.id.img_clear_phonenumber:
			phoneNumber.setText("");
			break;
        case R.id.img_login_clear_password:
			newMiMaEditText.setText("");
			break;
        case R.id.btn_get_yanzhengma:
        	sendVerifyCode();
			break;
        // Tapping the countdown view also requests a code, so it doubles as the resend button.
        case R.id.timer_view:
        	sendVerifyCode();
			break;
	case R.id.login_no_yanzhengma_btn:
			DialogUtils.showNoYanzhengmaDialog(this);
			 break;
        }
	}
	/**
	 * Validates the raw, untrimmed phone text, first for emptiness and then against the pattern,
	 * before requesting a code; a failure shows a toast and sends nothing.
	 */
	private void sendVerifyCode() {
		String phoneString = phoneNumber.getText().toString();
		Pattern pattern = Pattern.compile("^0?1\\d{10}$");
		Matcher matcher = pattern.matcher(phoneString);
		if (TextUtils.isEmpty(phoneString)) {
			Toast.makeText (getApplicationContext(), "手机号必填", Toast.LENGTH_SHORT).show();
			return;
		} else if (!matcher.matches()) {
			Toast.makeText (getApplicationContext(), "手机号不符合规范", Toast.LENGTH_SHORT).show();
			return;
		}
		requestVerifyCode(phoneString);
	}
	/**
	 * Returns true only when every check passes, in this order: phone present, phone pattern, code
	 * present, code equals verifyCode, password present, at least 6 characters, not simple per
	 * NetworkUtils.isSimplePassword, then the character-class pattern. The first failure shows its
	 * message and returns false, so the user sees one error at a time.
	 */
	private boolean validateInputs() {
		String phone = phoneNumber.getText().toString();
        String yanzhengma = yanzhenmaEditText.getText().toString();
        String pwd = newMiMaEditText.getText().toString();
		if (phone.equals("")) {
			ToastUtils.show(getApplicationContext(), "手机号必填");
			return false;
		}
		Pattern pattern_phone = Pattern.compile("^0?1\\d{10}$");
		Matcher matcher_phone = pattern_phone.matcher(phone);
		if (!matcher_phone.matches()) {
			ToastUtils.show(getApplicationContext(), "手机号不符合规范");
			return false;
		}
		if (yanzhengma.equals("")) {
			ToastUtils.show(getApplicationContext(), "验证码必填");
			return false;
		}

		if (!yanzhengma.equals(verifyCode)) {
			ToastUtils.show(getApplicationContext(), "校验码错误");
			return false;
		}

		if (TextUtils.isEmpty(pwd)){
			ToastUtils.show(getApplicationContext(), "密码必填");
			return false;
		}
		if (pwd.length()<6) {
			ToastUtils.show(getApplicationContext(), "密码至少需要6位");
			return false;
		}
		if (NetworkUtils.isSimplePassword(pwd)) {
			ToastUtils.show(getApplicationContext(), "请设置英文、数字、符号两种及以上的组合");
			return false;
		}
		// Also caps the length at 20: a 21-character password passes the length-6 check above but
		// fails here and gets the generic message.
		Pattern pattern = Pattern.compile("^[0-9a-zA-Z`~!@#$%^&*()_+=-\\[\\]'\\/\\?><{},.:;]{6,20}$");
		Matcher matcher = pattern.matcher(pwd);
		if (!matcher.matches()) {
			ToastUtils.show(getApplicationContext(), "密码不符合规范");
			return false;
		}
		return true;
	}
	/**
	* 监听输入，删除汉字并控制清除按钮显示
	*/
	class InputTextWatcher implements TextWatcher {
		private EditText editText;

		InputTextWatcher(EditText view) {
			editText = view;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Removes characters from U+4E00 to U+9FFF in place; editing the Editable inside
			// afterTextChanged fires the watchers again for the changed text.
			if (s.length() > 0) {
				for (int i = 0; i < s.length(); i++) {
					char c = s.charAt(i);
					if (c >= 0x4e00 && c <= 0x9fff) {
						s.delete(i, i + 1);
					}
				}
			}
			// Passes true as the focus flag, since text is being entered into this field.
			updateClearButton(editText, true);
		}
	}
/**
 * Presenter of the latest submit; it is replaced on each step-two tap.
 */
private PasswordResetPresenter resetTask;
	/**
	 * Single countdown shared by both send paths; startCodeTimer and onDestroy cancel it.
	 */
	private CodeCountDownTimer codeTimer;
    @Override
    public void showMessage(String message) {
	// Empty or null messages are ignored, so no blank toast appears.
	if (TextUtils.isEmpty(message)) return;
	Toast.makeText (getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResetResult(ZYZhaoHuiPassword result) {
        // Only the exact string false counts as failure and shows the server's message. Any other
        // value is treated as success: the caller gets result code 2 with an intent naming
        // ZYLoginActivity, and the screen closes.
        if (result.getResult().equals("false")) {
			Toast.makeText (getApplicationContext(), result.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
			Toast.makeText (getApplicationContext(), "密码修改成功", Toast.LENGTH_SHORT).show();
	    setResult(2, new Intent(this, ZYLoginActivity.class));
	    finish();
        }
    }

    /**
     * A code was sent: the resend countdown starts and the code is kept for the step-two check.
     */
    @Override
    public void showVerifyCodeSent(ZYZhaoHuiPassword result) {
        send_yanzhengma_but.setVisibility(View.GONE);
        send_argin_msg.setVisibility(View.VISIBLE);
        startCodeTimer();
        verifyCode = result.getJiaoYanMa();
    }

    /**
     * Logged in: back to the login screen the same way as after a reset.
     */
    @Override
    public void showLoginSuccess(ZYLogin login) {
        hideLoading();
        setResult(2, new Intent(this, ZYLoginActivity.class));
        finish();
    }

	/**
	 * Builds the signed request body from the phone number as UserName and calls
	 * fetchPasswordReset with the method name and a 1. The request runs on a new thread and
	 * results arrive on the main thread, since onNext touches views. AutoDispose ties the
	 * subscription to the activity lifecycle, so a response arriving after the matching end event
	 * is dropped instead of reaching the views.
	 */
	public void requestVerifyCode (String phone) {
		RequestParams m_params = new RequestParams();
      	m_params.put("UserName", phone);
      	String m_data = m_params.sign(m_params);
        ApiService service = RetrofitClient.getRetrofit ().create (ApiService.class);
		service.fetchPasswordReset ("Android.Auth.GetAuthKey", "1", m_data)
			.observeOn(AndroidSchedulers.mainThread ())
			.subscribeOn(Schedulers.newThread ())
			.as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
			.subscribe(new Observer<ZYZhaoHuiPassword>() {
				@Override
				public void onSubscribe(Disposable disposable) {
				}

				@Override
				public void onNext(ZYZhaoHuiPassword resultBean) {
					// A null body and a thrown error show the same generic message. A result of
					// false shows the server's message and leaves the send button in place for
					// another try.
					if (resultBean == null) {
						Toast.makeText(getApplicationContext(), R.string.register_yanzhenma_error,
						Toast.LENGTH_SHORT).show();
					} else {
						if (TextUtils.equals(resultBean.getResult(), "false")) {
							Toast.makeText(getApplicationContext(), resultBean.getMessage(),
							Toast.LENGTH_SHORT).show();
						} else {
							// Same steps as showVerifyCodeSent, run directly from this request.
							send_yanzhengma_but.setVisibility(View.GONE);
							send_argin_msg.setVisibility(View.VISIBLE);
							startCodeTimer();
							verifyCode = resultBean.getJiaoYanMa ();
						}
					}
				}

				@Override
				public void onError(Throwable throwable) {
					// Every failure, whatever its type, ends with the same toast.
					throwable.printStackTrace ();
					Toast.makeText(getApplicationContext(), R.string.register_yanzhenma_error,
					Toast.LENGTH_SHORT).show();
					if (throwable instanceof HttpException) {
						HttpException httpException = (HttpException) throwable;
						httpException.code();
					} else if (throwable instanceof ConnectException) {
					} else if (throwable instanceof SocketTimeoutException) {
					}
				}

				@Override
				public void onComplete() {
				}
			});

	}
	@Override
	public void onPause () {
		super.onPause();
		// Umeng analytics pause and resume calls are paired with the lifecycle so that time on
		// this screen is counted.
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume () {
		super.onResume();
		MobclickAgent.onResume(this);	
	}

	private void startCodeTimer() {
		// Cancelling the previous countdown first keeps two timers from writing to the same view
		// after a resend.
		if (codeTimer != null) codeTimer.cancel();
		// 60000 ms total with a 1000 ms step, which gives sixty one-second ticks.
		codeTimer = new CodeCountDownTimer(send_argin_msg, 60000L, 1000L, false);
		codeTimer.start();
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown so it does not keep updating a view of a destroyed activity.
		if (codeTimer != null) codeTimer.cancel();
		super.onDestroy();
	}

	class FocusVisibilityListener implements View.OnFocusChangeListener {
		private EditText editText;

		FocusVisibilityListener(EditText view) {
			editText = view;
		}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Focus changes fired while the activity is finishing are ignored.
		if (isFinishing()) {
			return;
		}
		updateClearButton(editText, hasFocus);
	}
   }
	/**
	 * Shows a field's clear icon only when the field has text and requestFocus is true; otherwise
	 * it hides the icon as INVISIBLE, so the layout keeps its space. E.g. leaving a filled phone
	 * field passes false and hides the icon, while typing in it passes true and shows it. Other
	 * fields are ignored, and the null checks skip the update once the views are unbound.
	 */
	private void updateClearButton(EditText editText, boolean requestFocus) {
		int viewId = editText.getId();

		if (viewId == R.id.edit_phonenumber) {
			if (phoneNumber != null && clearUserName != null) {
		    if (!phoneNumber.getText().toString().equals("") && requestFocus) {
				clearUserName.setVisibility(View.VISIBLE);
		    } else {
				clearUserName.setVisibility(View.INVISIBLE);
		    }
			}

		} else if (viewId == R.id.input_new_password) {
			if (newMiMaEditText != null && clearPassword != null) {
		    if (!newMiMaEditText.getText().toString().equals("") && requestFocus) {
				clearPassword.setVisibility(View.VISIBLE);
		    } else {
				clearPassword.setVisibility(View.INVISIBLE);
		    }
			}
		}
	}
}
