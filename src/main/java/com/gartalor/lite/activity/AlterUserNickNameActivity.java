/*
 * Lets the user change the nickname. init() fills the box, and a save click trims and checks the
 * text and hands it to NickNamePresenter. The presenter answers through onNickNameUpdated or
 * onLoginInvalid, and newNickName carries the sent name from the click to that answer.
 */
package com.gartalor.lite.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.ZYCommonBean;
import com.gartalor.lite.contract.NickNameContract;
import com.gartalor.lite.presenter.NickNamePresenter;
import com.gartalor.lite.utils.ToastUtils;

/**
 * Edits the nickname given in the "NickName" extra. A saved name goes back to the user-info
 * screen in the same extra with RESULT_OK.
 */
public class AlterUserNickNameActivity extends BaseActivity implements NickNameContract.View {

    @BindView(R.id.et_alter_nick_name)
    EditText etNickName;

    /**
     * Written on each save click and read in onNickNameUpdated, so the name stored and returned is
     * the one last sent, even if the box was edited while the request ran.
     */
    private String newNickName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_alter_nick_name;
    }

    @Override
    public void init() {
        String nickName = getIntent().getStringExtra("NickName");
        if (!TextUtils.isEmpty(nickName)) {
            etNickName.setText(nickName);
            // Puts the cursor after the last character so typing continues the name.
            etNickName.setSelection(nickName.length());
        }
    }

    @OnClick({R.id.iv_alter_nick_name_back, R.id.tv_alter_nick_name_save})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_alter_nick_name_back) {
            onBackPressed();
            return;
        }
        newNickName = etNickName.getText().toString().trim();
        // Trimming first means a name of only spaces counts as empty and sends no request.
        if (TextUtils.isEmpty(newNickName)) {
            ToastUtils.show(getApplicationContext(), "昵称不能为空");
            return;
        }
        new NickNamePresenter(this).updateNickName(newNickName);
    }

    @Override
    public void onLoginInvalid(String errMsg) {
        AppSettings.logoutIfLoggedIn(this, errMsg, 3);
    }

    @Override
    public void onNickNameUpdated(ZYCommonBean bean) {
        // A message from the server is only shown; the name is stored and returned whatever the
        // bean holds, including null.
        if (bean != null && !TextUtils.isEmpty(bean.geterrMsg())) {
            ToastUtils.show(getApplicationContext(), bean.geterrMsg());
        }
        AppSettings.setNickName(newNickName);
        setResult(RESULT_OK, new Intent().putExtra("NickName", newNickName));
        finish();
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
