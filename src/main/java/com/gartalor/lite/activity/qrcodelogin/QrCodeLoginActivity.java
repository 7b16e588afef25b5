/*
 * Confirms or rejects a QR-code login for the token passed in the "RandomNumber" extra. The
 * confirm and cancel buttons call requestLogin with 1 or 0, which hands the type and the token to
 * the presenter. onAuthResult then shows any message and closes the screen.
 */
package com.gartalor.lite.activity.qrcodelogin;

import android.text.TextUtils;

import com.gartalor.lite.R;
import com.gartalor.lite.activity.BaseActivity;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.contract.QrCodeLoginContract;
import com.gartalor.lite.presenter.QrCodeLoginPresenter;

public class QrCodeLoginActivity extends BaseActivity implements QrCodeLoginContract.QrCodeLoginView {
    private String randomNumber;
    private QrCodeLoginPresenter presenter;

    private void readRandomNumber() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // A missing key gives "", and missing extras leave the field null. The isEmpty check
            // in requestLogin catches both.
            randomNumber = getIntent().getExtras().getString("RandomNumber", "");
        }
    }

    private void requestLogin(int type) {
        // Without a token nothing is sent and the screen stays open.
        if (TextUtils.isEmpty(randomNumber)) {
            showToast("数据异常请退出重试");
            return;
        }
        // init already creates the presenter, so this only covers a call made while it is still
        // null.
        if (presenter == null) {
            presenter = new QrCodeLoginPresenter(this);
        }
        presenter.updateQrCodeState(type, randomNumber);
    }

    private void bindClickListeners() {
        findViewById(R.id.ivQrLoginBack).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.tvQrLoginSure).setOnClickListener(v -> requestLogin(1));
        findViewById(R.id.tvQrLoginCancel).setOnClickListener(v -> requestLogin(0));
    }

    private void initViews() {
        bindClickListeners();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.qr_code_login_activity;
    }

    @Override
    public void init() {
        presenter = new QrCodeLoginPresenter(this);
        readRandomNumber();
        initViews();
    }

    @Override
    public void onAuthResult(ZYBaseHttpObjectBean authResult) {
        // A null result gets a fixed failure message. Otherwise the server message is shown if
        // there is one. The screen closes in every case.
        if (authResult == null) {
            showToast("授权失败，请重新扫码授权");
            onBackPressed();
        } else {
            if (!TextUtils.isEmpty(authResult.getErrMsg())) {
                showToast(authResult.getErrMsg());
            }
            onBackPressed();
        }
    }
}
