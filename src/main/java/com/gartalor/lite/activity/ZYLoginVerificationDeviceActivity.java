/*
 * Shows the user's login devices and lets them remove one. init creates an empty list that it
 * shares with the adapter, then asks LoginDevicePresenter to load the devices; onDevicesLoaded
 * refills that same list in place. A removal goes through a confirm dialog and
 * presenter.removeDevice, and its answer arrives in onPasswordResult, which reloads the list when
 * the code is "200".
 */
package com.gartalor.lite.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartalor.lite.R;
import com.gartalor.lite.adapter.LoginVerificationDeviceAdapter;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.LoginVerificationDeviceBeen;
import com.gartalor.lite.been.ZYZhaoHuiPassword;
import com.gartalor.lite.customview.nicedialog.BaseNiceDialog;
import com.gartalor.lite.customview.nicedialog.NiceDialog;
import com.gartalor.lite.customview.nicedialog.ViewConvertListener;
import com.gartalor.lite.customview.nicedialog.NiceViewHolder;
import com.gartalor.lite.contract.VerifyContract;
import com.gartalor.lite.presenter.LoginDevicePresenter;
import com.gartalor.lite.utils.StatusBarUtils;
import com.gartalor.lite.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ZYLoginVerificationDeviceActivity extends BaseActivity implements VerifyContract.VerifyView, LoginVerificationDeviceAdapter.OnDeviceActionListener {
    @BindView(R.id.recy_lv_device_list)
    RecyclerView recyLvDeviceList;
    /**
     * Created once in init and passed to the adapter. It is changed in place and never replaced,
     * so the adapter always shows its current contents.
     */
    private List<LoginVerificationDeviceBeen> deviceList;
    private LoginVerificationDeviceAdapter deviceAdapter;
    private LoginDevicePresenter devicePresenter;

    /**
     * When deleteAction is false, shows the string_verification_device_delete_current toast and
     * returns. Otherwise it opens a confirm dialog before removing anything.
     */
    @Override
    public void onDeviceAction(final int position, final String deviceId, boolean deleteAction) {
        if (!deleteAction) {
            ToastUtils.show(ZYLoginVerificationDeviceActivity.this.getApplicationContext(),
                    getResources().getString(R.string.string_verification_device_delete_current));
            return;
        }
        NiceDialog.init().setLayoutId(R.layout.dialog_invoice_tip).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(final NiceViewHolder holder, final BaseNiceDialog dialog1) {
                holder.setText(R.id.tv_dialog_title, getResources().getString(R.string.string_verification_device_delete_title));
                holder.setText(R.id.tv_dialog_tip, getResources().getString(R.string.string_verification_device_limit_hint));
                holder.setText(R.id.tv_verification_sure, getResources().getString(R.string.string_verification_device_delete));
                holder.setOnClickListener(R.id.tv_verification_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismissAllowingStateLoss();
                    }
                });
                // Shows the cancel button and the divider line on the shared tip layout for this
                // two-button confirm dialog.
                holder.getView(R.id.tv_verification_cancel).setVisibility(View.VISIBLE);
                holder.getView(R.id.viewLine).setVisibility(View.VISIBLE);
                holder.setOnClickListener(R.id.tv_verification_sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The removal is requested first. If the activity is finishing, the dialog
                        // is left as it is instead of being dismissed.
                        devicePresenter.removeDevice(AppSettings.getPhone(), deviceId);
                        if (isFinishing()) return;
                        dialog1.dismissAllowingStateLoss();
                    }
                });


            }
        }).setDimAmount(0f).setOutCancel(true).setWidth(-2).setHeight(-2).show( ZYLoginVerificationDeviceActivity.this.getSupportFragmentManager());
    }

    /**
     * A null response is ignored. Any non-empty errMsg is shown, even on success, and only the
     * code "200" triggers a reload.
     */
    @Override
    public void onPasswordResult(ZYZhaoHuiPassword zyZhaoHuiPassword) {
        if (zyZhaoHuiPassword == null) {
            return;
        }
        if (!TextUtils.isEmpty(zyZhaoHuiPassword.getErrMsg())) {
            ToastUtils.show(ZYLoginVerificationDeviceActivity.this.getApplicationContext(), zyZhaoHuiPassword.getErrMsg());
        }
        if (TextUtils.equals(zyZhaoHuiPassword.geterrCode(), "200")) {
            devicePresenter.loadDevices();
        }
    }

    /**
     * A null list is ignored. Any other list replaces the current contents, so an empty list
     * clears the screen.
     */
    @Override
    public void onDevicesLoaded(List<LoginVerificationDeviceBeen> deviceList) {
        if (deviceList == null) {
            return;
        }
        if (this.deviceList != null) {
            this.deviceList.clear();
            deviceAdapter.notifyDataSetChanged();
        }
        this.deviceList.addAll(deviceList);
        deviceAdapter.notifyDataSetChanged();


    }

    /**
     * Shows the server's message in the tip dialog; its button only dismisses it.
     */
    @Override
    public void showMessageDialog(String message) {
        NiceDialog.init().setLayoutId(R.layout.dialog_invoice_tip).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(NiceViewHolder holder, final BaseNiceDialog dialog) {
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
     * Besides returning the layout id, this sets a white status bar in light mode every time it is
     * called.
     */
    @Override
    public int getLayoutId() {
        StatusBarUtils statusBarUtils = new StatusBarUtils(this);
        statusBarUtils.setStatusBarColor(R.color.white);
        statusBarUtils.setLightMode(this, true);
        return R.layout.login_verification_device_acty_layout;

    }

    @Override
    public void init() {
        this.deviceList = new ArrayList<>();
        // The cast works because deviceList was created as an ArrayList on the line above.
        this.deviceAdapter = new LoginVerificationDeviceAdapter(this, (ArrayList<LoginVerificationDeviceBeen>) deviceList,
                R.layout.login_verification_device_recy_item);
        this.recyLvDeviceList.setLayoutManager(new LinearLayoutManager(this));
        recyLvDeviceList.setAdapter(deviceAdapter);
        // Turns on manage mode and registers this activity as the listener, then starts the first
        // load.
        deviceAdapter.setManageMode(true);
        deviceAdapter.setLoginVerifyDeviceRecyClickListener(this);
        devicePresenter = new LoginDevicePresenter(this);
        devicePresenter.loadDevices();

    }

    /**
     * The back icon behaves the same as the system back action.
     */
    @OnClick(R.id.iv_lv_device_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
