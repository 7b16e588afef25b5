package com.gartalor.lite.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.ZYAddressManager;
import com.gartalor.lite.contract.address.AddressContractView;
import com.gartalor.lite.presenter.AddressPresenter2;
import com.gartalor.lite.utils.ToastUtils;

/**
 * Delivery addresses of the user, opened from the personal page. Loads the list and opens the
 * add-address screen; a saved address (result code 2) reloads the list.
 */
public class ZYAddressManagerActivity extends BaseActivity implements AddressContractView {

    private static final int REQUEST_INSERT_ADDRESS = 1;

    @BindView(R.id.tv_address_manager_list)
    TextView tvAddressList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_manager;
    }

    @Override
    public void init() {
        new AddressPresenter2(this).loadAddressList();
    }

    @OnClick({R.id.iv_address_manager_back, R.id.tv_address_manager_add})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_address_manager_back) {
            onBackPressed();
        } else {
            startActivityForResult(new Intent(this, ZYInsertAddressActivity.class), REQUEST_INSERT_ADDRESS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_INSERT_ADDRESS && resultCode == 2) {
            new AddressPresenter2(this).loadAddressList();
        }
    }

    @Override
    public void showError(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(getApplicationContext(), message);
        }
    }

    @Override
    public void onLoginInvalid(String errMsg) {
        AppSettings.logoutIfLoggedIn(this, errMsg, 3);
    }

    @Override
    public void onAddressListLoaded(ZYAddressManager result) {
        String list = result == null ? null : result.getAddressList();
        tvAddressList.setText(TextUtils.isEmpty(list) ? "暂无收货地址" : list);
    }

    @Override
    public void onAddressDeleted(ZYAddressManager result) {
        new AddressPresenter2(this).loadAddressList();
    }

    @Override
    public void onDefaultAddressSet(ZYAddressManager result) {
        new AddressPresenter2(this).loadAddressList();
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
