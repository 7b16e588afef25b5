/*
 * Lists devices for login verification with a name, an action label and, in manage mode, an extra
 * group showing the last login time. In manage mode the label reads "当前设备" when the row's device
 * id equals the id DeviceIdUtil gives for this phone, and "删除设备" otherwise; outside manage mode
 * every row shows the delete label. Taps on the label go through notifyDeviceClicked to one
 * OnDeviceActionListener. The listener gets the position, the device id and whether the tap means
 * deletion.
 */
package com.gartalor.lite.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.gartalor.lite.R;
import com.gartalor.lite.been.LoginVerificationDeviceBeen;
import com.gartalor.lite.customview.recyclerview.ViewHolder;
import com.gartalor.lite.customview.recyclerview.adapter.CommonAdapter;
import com.gartalor.lite.utils.DeviceIdUtil;

import java.util.ArrayList;

public class LoginVerificationDeviceAdapter extends CommonAdapter<LoginVerificationDeviceBeen> {

    private OnDeviceActionListener clickListener;

    /**
     * Setting this does not refresh rows by itself; bound rows pick up the new mode only after the
     * adapter is notified.
     */
    private boolean manageMode = false;

    public LoginVerificationDeviceAdapter(Context context, ArrayList<LoginVerificationDeviceBeen> dataList, int layoutItemId) {
        super(context, dataList, layoutItemId);
    }

    @Override
    public void convert(ViewHolder holder, final LoginVerificationDeviceBeen item, final int position) {
        // A null or empty name falls back to "未知设备".
        holder.setText(R.id.tv_lv_device_item_name, TextUtils.isEmpty(item.getDeviceName()) ? "未知设备" : item.getDeviceName());
        holder.setOnClickListener(R.id.tv_lv_device_item_type, view -> notifyDeviceClicked(position, item, view));
        if (manageMode) {
            holder.getView(R.id.group_lv_device_dialog).setVisibility(View.VISIBLE);
            if (TextUtils.equals(item.getDeviceId(), DeviceIdUtil.getUniqueDeviceId(mContext))) {
                holder.setText(R.id.tv_lv_device_item_type, "当前设备");
                holder.setTextColor(R.id.tv_lv_device_item_type, 0xff333333);
            } else {
                holder.setText(R.id.tv_lv_device_item_type, "删除设备");
                holder.setTextColor(R.id.tv_lv_device_item_type, 0xff3988ff);
            }
            // An empty last-login time shows "-" instead of a blank.
            holder.setText(R.id.tv_lv_device_item_login_time, TextUtils.isEmpty(item.getLastedUpdateTime()) ? "-" : item.getLastedUpdateTime());
        } else {
            holder.getView(R.id.group_lv_device_dialog).setVisibility(View.GONE);
            holder.setText(R.id.tv_lv_device_item_type, "删除设备");
            holder.setTextColor(R.id.tv_lv_device_item_type, 0xff3988ff);
        }
    }

    public void setManageMode(boolean manageMode) {
        this.manageMode = manageMode;
    }

    private void notifyDeviceClicked(int position, LoginVerificationDeviceBeen item, View clickView) {
        if (clickListener == null) {
            return;
        }
        // Mirrors the label logic in convert: a tap is a delete unless manage mode is on and the
        // row is the current device. For example, with manage mode off, tapping the current device
        // still reports deleteAction true.
        boolean deleteAction = !manageMode || !TextUtils.equals(item.getDeviceId(), DeviceIdUtil.getUniqueDeviceId(mContext));
        clickListener.onDeviceAction(position, item.getDeviceId(), deleteAction);
    }

    public void setLoginVerifyDeviceRecyClickListener(OnDeviceActionListener listener) {
        this.clickListener = listener;
    }

    public interface OnDeviceActionListener {
        void onDeviceAction(int position, String deviceId, boolean deleteAction);
    }

}
