/*
 * Lists the storage, recording, camera and phone-state permissions as rows that show whether each
 * is granted, and lets the user request it or open the app's system settings page. init builds the
 * list and adapter. Each convert call paints a row from the current grant state, and onResume
 * repaints all rows. Tapping a row's main text asks PasswordPresenter2 to check the user. The
 * answer arrives in onPasswordChecked, which opens a ZYSafeCommonDialog whose confirm button leads
 * to account cancellation.
 */
package com.gartalor.lite.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.gartalor.lite.R;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.ZYZhaoHuiPassword;
import com.gartalor.lite.contract.PasswordVerifier;
import com.gartalor.lite.customview.ZYSafeCommonDialog;
import com.gartalor.lite.customview.recyclerview.ViewHolder;
import com.gartalor.lite.customview.recyclerview.adapter.CommonAdapter;
import com.gartalor.lite.presenter.PasswordPresenter2;
import com.gartalor.lite.utils.IntentNavigator;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ZYSystemPermissionActivity extends BaseActivity implements PasswordVerifier.PasswordView {


    @Override
    public int getLayoutResId() {
        return R.layout.system_permission_acty_layout;
    }


    @BindView(R.id.recy_system_permission_content)
    RecyclerView recySystemPermissionContent;

    /**
     * Created lazily inside the adapter's convert, not in init; the click handlers and
     * requestPermission use it without a null check, so they rely on a row having been bound
     * first.
     */
    RxPermissions rxPermissions;


    /**
     * Created on the first click that needs a user check and reused afterwards.
     */
    private PasswordPresenter2 permissionGuide;

    /**
     * Row value that marks an account-cancel row. It is tested after the ZYSafeCommonDialog
     * permission types in the else-if chains, so it must differ from each of them to be reached.
     */
    public int cancelAccountType = 12;

    private List<Integer> permissionList;

    private CommonAdapter<Integer> adapter;

    /**
     * Builds the row adapter over the given list; the anonymous class captures permissions and
     * uses it to detect the last row.
     */
    private CommonAdapter<Integer> createAdapter(Context mContext, ArrayList<Integer> permissions) {
        return new CommonAdapter<Integer>(mContext, permissions, R.layout.dialog_common_recy_item) {

            @Override
            public void convert(ViewHolder holder, Integer permission, int position) {
                // Each bind first makes the tip visible again, because the account-cancel branch
                // below hides it and a recycled holder could still carry that hidden state.
                holder.getView(R.id.tv_common_permission_tip).setVisibility(View.VISIBLE);
                // The last row hides its divider; with the four entries from init, that is
                // position 3.
                if (position == permissions.size() - 1) {
                    holder.getView(R.id.viewLine).setVisibility(View.GONE);
                }

                if (rxPermissions == null) {
                    rxPermissions = new RxPermissions(ZYSystemPermissionActivity.this);
                }

                // Each permission type sets its icon and two texts, then colors the tip. A
                // permission that is not granted gets the settings label in 0xFFF85959; a granted
                // one gets the allowed label in 0xff999999. isGranted is read at bind time, so a
                // row is only as current as its last bind.
                if (permission == ZYSafeCommonDialog.TYPE_STORAGE) {
                    ((ImageView) holder.getView(R.id.iv_common_recy)).setImageResource(R.drawable.dialog_common_storage_icon);
                    holder.findText(R.id.tv_common_recy_content).setText("允许兴为教育极速版访问存储权限");
                    holder.findText(R.id.tv_common_recy_tip).setText("访问相册、下载学习资料，降低流量消耗。");
                    if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        holder.setText(R.id.tv_common_permission_tip, "权限设置");
                        holder.setTextColor(R.id.tv_common_permission_tip, 0xFFF85959);
                    } else {
                        holder.setText(R.id.tv_common_permission_tip, "已允许");
                        holder.setTextColor(R.id.tv_common_permission_tip, 0xff999999);
                    }
                } else if (permission == ZYSafeCommonDialog.TYPE_CAMERA) {
                    ((ImageView) holder.getView(R.id.iv_common_recy)).setImageResource(R.drawable.dialog_common_camera_icon);
                    holder.findText(R.id.tv_common_recy_content).setText("允许兴为教育极速版访问拍照权限");
                    holder.findText(R.id.tv_common_recy_tip).setText("扫码、拍摄，用于扫码、拍摄上传照片。");
                    if (!rxPermissions.isGranted(Manifest.permission.CAMERA)) {
                        holder.setText(R.id.tv_common_permission_tip, "权限设置");
                        holder.setTextColor(R.id.tv_common_permission_tip, 0xFFF85959);
                    } else {
                        holder.setText(R.id.tv_common_permission_tip, "已允许");
                        holder.setTextColor(R.id.tv_common_permission_tip, 0xff999999);
                    }
                } else if (permission == ZYSafeCommonDialog.TYPE_RECORD) {
                    ((ImageView) holder.getView(R.id.iv_common_recy)).setImageResource(R.drawable.dialog_common_record_icon);
                    holder.findText(R.id.tv_common_recy_content).setText("允许兴为教育极速版访问录音权限");
                    holder.findText(R.id.tv_common_recy_tip).setText("学习音视频文件，上传学习录音。");
                    if (!rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
                        holder.setText(R.id.tv_common_permission_tip, "权限设置");
                        holder.setTextColor(R.id.tv_common_permission_tip, 0xFFF85959);
                    } else {
                        holder.setText(R.id.tv_common_permission_tip, "已允许");
                        holder.setTextColor(R.id.tv_common_permission_tip, 0xff999999);
                    }

                } else if (permission == ZYSafeCommonDialog.TYPE_PHONE_STATE) {
                    ((ImageView) holder.getView(R.id.iv_common_recy)).setImageResource(R.drawable.dialog_common_phone_status_icon);
                    holder.findText(R.id.tv_common_recy_content).setText("允许兴为教育极速版访问手机状态权限");
                    holder.findText(R.id.tv_common_recy_tip).setText("检验手机状态和电视匹配，用于投屏播放视频。");
                    if (!rxPermissions.isGranted(Manifest.permission.READ_PHONE_STATE)) {
                        holder.setText(R.id.tv_common_permission_tip, "权限设置");
                        holder.setTextColor(R.id.tv_common_permission_tip, 0xFFF85959);
                    } else {
                        holder.setText(R.id.tv_common_permission_tip, "已允许");
                        holder.setTextColor(R.id.tv_common_permission_tip, 0xff999999);
                    }
                } else if (permission == cancelAccountType) {
                    ((ImageView) holder.getView(R.id.iv_common_recy)).setImageResource(R.drawable.cancel_account_ic);
                    holder.findText(R.id.tv_common_recy_content).setText("注销账号");
                    holder.getView(R.id.tv_common_permission_tip).setVisibility(View.GONE);
                    holder.getView(R.id.tv_common_recy_tip).setVisibility(View.GONE);

                }
                // Tapping the main text starts a user check for every row type, not only the
                // account-cancel one; the result comes back through onPasswordChecked.
                holder.setOnClickListener(R.id.tv_common_recy_content, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (permissionGuide == null) {
                            permissionGuide = new PasswordPresenter2(ZYSystemPermissionActivity.this);
                        }
                        permissionGuide.checkUser();
                    }
                });

                // The tip requests the permission while it is not granted, and opens the app's
                // system settings once it is; a denied request also ends in settings through
                // requestPermission.
                holder.getView(R.id.tv_common_permission_tip).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (permission == ZYSafeCommonDialog.TYPE_STORAGE) {
                            if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            } else {
                                openAppSettings();
                            }
                        } else if (permission == ZYSafeCommonDialog.TYPE_CAMERA) {
                            if (!rxPermissions.isGranted(Manifest.permission.CAMERA)) {
                                requestPermission(Manifest.permission.CAMERA);
                            } else {
                                openAppSettings();
                            }
                        } else if (permission == ZYSafeCommonDialog.TYPE_RECORD) {
                            if (!rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
                                requestPermission(Manifest.permission.RECORD_AUDIO);
                            } else {
                                openAppSettings();
                            }
                        } else if (permission == ZYSafeCommonDialog.TYPE_PHONE_STATE) {
                            if (!rxPermissions.isGranted(Manifest.permission.READ_PHONE_STATE)) {
                                requestPermission(Manifest.permission.READ_PHONE_STATE);
                            } else {
                                openAppSettings();
                            }
                        } else if (permission == cancelAccountType) {
                            if (permissionGuide == null) {
                                permissionGuide = new PasswordPresenter2(ZYSystemPermissionActivity.this);
                            }
                            permissionGuide.checkUser();
                        }

                    }
                });
            }
        };
    }


    /**
     * The subscription result is discarded, hence the lint suppression. RxPermissions emits one
     * combined Boolean for the given permissions, and false sends the user to system settings,
     * where the permission can still be changed.
     */
    @SuppressLint("CheckResult")
    private void requestPermission(String... permissions) {
        rxPermissions.request(permissions).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (!aBoolean) {
                    openAppSettings();
                }
            }
        });
    }

    /**
     * Shows a ZYSafeCommonDialog of the given type; only confirming navigates, to the
     * account-cancellation screen, and cancelling does nothing.
     */
    private void showPermissionDialog(int type) {
        new ZYSafeCommonDialog(new ZYSafeCommonDialog.ActionCallback() {
            @Override
            public void onConfirm() {
                IntentNavigator.openCancelAccount(mContext);
            }

            @Override
            public void onCancel() {
            }
        }).show(this, type);
    }

    /**
     * Maps the presenter's answer to a dialog type. A null answer gives TYPE_NO_RESULT, a result
     * string equal to "true" gives TYPE_RESULT_TRUE, and anything else gives TYPE_RESULT_FALSE,
     * including a null result. requestCode is not consulted.
     */
    @Override
    public void onPasswordChecked(ZYZhaoHuiPassword password, int requestCode) {
        if (password == null) {
            showPermissionDialog(ZYSafeCommonDialog.TYPE_NO_RESULT);
            return;
        }
        if ((TextUtils.equals(password.getResult(), "true"))) {
            showPermissionDialog(ZYSafeCommonDialog.TYPE_RESULT_TRUE);
        } else {
            showPermissionDialog(ZYSafeCommonDialog.TYPE_RESULT_FALSE);
        }
    }

    /**
     * Called by the presenter when the user must log in again; the message and 0 are passed
     * straight to AppSettings.logoutIfLoggedIn.
     */
    @Override
    public void onLoginRequired(String msg) {
        AppSettings.logoutIfLoggedIn(this, msg, 0);
    }

    /**
     * Opens the system details page for this app. The "package:" URI built from getPackageName
     * selects the app, and request code 10 goes with the launch.
     */
    protected void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, 10);
    }

    @Override
    public void init() {
        // The order of these adds is the display order: storage, record, camera, phone state.
        permissionList = new ArrayList<>();
        permissionList.add(ZYSafeCommonDialog.TYPE_STORAGE);
        permissionList.add(ZYSafeCommonDialog.TYPE_RECORD);
        permissionList.add(ZYSafeCommonDialog.TYPE_CAMERA);
        permissionList.add(ZYSafeCommonDialog.TYPE_PHONE_STATE);
        recySystemPermissionContent.setLayoutManager(new LinearLayoutManager(this));
        // The cast succeeds because permissionList was just created as an ArrayList.
        adapter = createAdapter(this, (ArrayList<Integer>) permissionList);
        recySystemPermissionContent.setAdapter(adapter);

    }

    @Override
    protected void onResume() {
        // Coming back from the settings page or a permission prompt resumes the activity;
        // rebinding every row re-reads isGranted, so the labels reflect any change.
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The back icon behaves like the system back key.
     */
    @OnClick(R.id.iv_lv_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
