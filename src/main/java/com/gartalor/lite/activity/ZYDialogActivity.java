/*
 * Reads the login extras once in init and keeps them for the sure click. Type "201" fills
 * deviceList and wires the adapter. A choice made through onDeviceAction lands in removeDeviceId,
 * and the sure click copies the extras, swaps the device list for that id and starts
 * ZYLoginVerificationActivity. Both buttons close the dialog, except a sure click under "201" with
 * nothing picked.
 */
package com.gartalor.lite.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartalor.lite.R;
import com.gartalor.lite.adapter.LoginVerificationDeviceAdapter;
import com.gartalor.lite.been.LoginVerificationDeviceBeen;
import com.gartalor.lite.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Device-check dialog shown by the login. Type "201" lists the account's devices and one must be
 * picked for removal; type "202" only tells that this login adds a device. Sure goes on to the
 * SMS verification with the login extras, cancel closes.
 */
public class ZYDialogActivity extends BaseActivity implements LoginVerificationDeviceAdapter.OnDeviceActionListener {

    @BindView(R.id.tv_dialog_device_title)
    TextView tvDialogTitle;
    @BindView(R.id.tv_dialog_device_tip)
    TextView tvDialogTip;
    @BindView(R.id.tv_verification_sure)
    TextView tvVerificationSure;
    @BindView(R.id.recy_dialog_device_list)
    RecyclerView recyDialogDeviceList;
    @BindView(R.id.group_dialog_delete_device)
    Group deviceGroup;
    @BindView(R.id.tv_dialog_device_empty)
    TextView tvDeviceEmpty;

    /**
     * Never null after init, because a missing extras bundle is replaced by an empty one.
     */
    private Bundle loginExtras;
    private String loginType;
    /**
     * An empty string means no device has been picked. The sure click rejects this only for type
     * "201".
     */
    private String removeDeviceId = "";
    private ArrayList<LoginVerificationDeviceBeen> deviceList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_dialog;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void init() {
        // A tap outside does not close the dialog, so it cannot be dismissed that way without a
        // choice.
        setFinishOnTouchOutside(false);
        loginExtras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        // A missing type falls back to "202", the path with no device list.
        loginType = loginExtras.getString("login_verification_type", "202");
        String msg = loginExtras.getString("login_verification_msg");
        tvDialogTitle.setText(TextUtils.isEmpty(msg) ? "温馨提示" : msg);
        tvDialogTip.setText(loginExtras.getString("login_verification_info", ""));
        if (TextUtils.equals(loginType, "201")) {
            // The list is read back as a Serializable, so the cast is unchecked. A null list
            // leaves deviceList empty; for example, zero devices shows the empty text over an
            // empty list.
            List<LoginVerificationDeviceBeen> devices = (List<LoginVerificationDeviceBeen>) loginExtras.getSerializable("login_verification_device_list");
            if (devices != null) {
                deviceList.addAll(devices);
            }
            deviceGroup.setVisibility(View.VISIBLE);
            tvDeviceEmpty.setVisibility(deviceList.isEmpty() ? View.VISIBLE : View.GONE);
            LoginVerificationDeviceAdapter adapter = new LoginVerificationDeviceAdapter(this, deviceList,
                    R.layout.login_verification_device_recy_item);
            adapter.setLoginVerifyDeviceRecyClickListener(this);
            recyDialogDeviceList.setLayoutManager(new LinearLayoutManager(this));
            recyDialogDeviceList.setAdapter(adapter);
        } else {
            deviceGroup.setVisibility(View.GONE);
            tvDeviceEmpty.setVisibility(View.GONE);
        }
    }

    // Picks the device to remove; the choice is shown on the sure button until another is picked.
    @Override
    public void onDeviceAction(int position, String deviceId, boolean deleteAction) {
        // A null id is stored as "", which the sure click treats as no pick.
        removeDeviceId = deviceId == null ? "" : deviceId;
        // position must be a valid index into deviceList, the same list given to the adapter in
        // init.
        LoginVerificationDeviceBeen item = deviceList.get(position);
        String name = TextUtils.isEmpty(item.getDeviceName()) ? "未知设备" : item.getDeviceName();
        tvVerificationSure.setText("删除" + name);
    }

    @OnClick({R.id.tv_verification_sure, R.id.tv_verification_cancel})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_verification_sure) {
            // Under "201" with no pick, this shows a toast and returns before finish, so the
            // dialog stays open. Under "202" the check is skipped.
            if (TextUtils.equals(loginType, "201") && TextUtils.isEmpty(removeDeviceId)) {
                ToastUtils.show(getApplicationContext(), "请选择要删除的设备");
                return;
            }
            // Works on a copy, so loginExtras is left as it was. The next screen gets the chosen
            // id instead of the whole device list; for "202" the id is "".
            Bundle bundle = new Bundle(loginExtras);
            bundle.remove("login_verification_device_list");
            bundle.putString("login_verification_remove_device_id", removeDeviceId);
            startActivity(new Intent(this, ZYLoginVerificationActivity.class).putExtras(bundle));
        }
        // Cancel reaches only this line; sure reaches it after starting the next screen.
        finish();
    }
}
