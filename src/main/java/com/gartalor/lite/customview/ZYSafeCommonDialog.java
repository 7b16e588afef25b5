/*
 * Builds a MessageDialog whose title, message and buttons depend on the type passed to show.
 * Permission types and a passed check get cancel and confirm buttons; a failed check and every
 * other value get a single acknowledge button. Several constants are aliases sharing the same
 * values, so callers may use either name. Each show replaces the kept dialog, and dismiss acts
 * only on the latest one.
 */
package com.gartalor.lite.customview;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Explains, before the system asks, why the app needs a permission (storage, camera, recording,
 * phone state, casting), or tells the result of the account safety check. Confirm runs
 * ActionCallback.onConfirm, cancel runs onCancel.
 */
public class ZYSafeCommonDialog {

    public static final int TYPE_STORAGE = 1;
    public static final int TYPE_CAMERA = 2;
    public static final int TYPE_RECORD = 3;
    public static final int TYPE_PHONE_STATE = 4;
    public static final int TYPE_CAST = 5;
    /**
     * These alias names each equal one of the type values above, so the switch cases in show match
     * them too.
     */
    public static final int STORAGE_PERMISSION_TYPE = TYPE_STORAGE;
    public static final int STORAGE_TYPE = TYPE_STORAGE;
    public static final int STORAGE_REQUEST = TYPE_STORAGE;
    public static final int CAMERA_PERMISSION_TYPE = TYPE_CAMERA;
    public static final int CAMERA_TYPE = TYPE_CAMERA;
    public static final int CAMERA_REQUEST = TYPE_CAMERA;
    public static final int AUDIO_PERMISSION_TYPE = TYPE_RECORD;
    public static final int PHONE_STORAGE_REQUEST = TYPE_PHONE_STATE;
    public static final int TYPE_CHECK_PASSED = 10;
    public static final int TYPE_CHECK_FAILED = 11;
    public static final int TYPE_LOAD_FAILED = 12;
    public static final int TYPE_RESULT_TRUE = TYPE_CHECK_PASSED;
    public static final int TYPE_RESULT_FALSE = TYPE_CHECK_FAILED;
    public static final int TYPE_NO_RESULT = TYPE_LOAD_FAILED;

    /**
     * Told which button was pressed.
     */
    public interface ActionCallback {
        void onConfirm();

        default void onCancel() {
        }
    }

    private final ActionCallback callback;
    private MessageDialog dialog;

    public ZYSafeCommonDialog(ActionCallback callback) {
        this.callback = callback;
    }

    public void show(Context context, int type) {
        // Showing on a missing or finishing activity is skipped, so no dialog is built and no
        // callback can run.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        String title;
        String message;
        boolean withCancel = true;
        switch (type) {
            case TYPE_STORAGE:
                title = "存储权限使用说明";
                message = "用于访问相册、下载学习资料，降低流量消耗。";
                break;
            case TYPE_CAMERA:
                title = "相机权限使用说明";
                message = "用于扫码、拍摄上传照片。";
                break;
            case TYPE_RECORD:
                title = "录音权限使用说明";
                message = "用于录制并上传学习录音。";
                break;
            case TYPE_PHONE_STATE:
                title = "手机状态权限使用说明";
                message = "用于检验手机状态和电视匹配，投屏播放视频。";
                break;
            case TYPE_CAST:
                title = "投屏权限使用说明";
                message = "投屏需要访问手机状态和本地网络，用于搜索同一网络下的电视。";
                break;
            case TYPE_CHECK_PASSED:
                title = "安全检测";
                message = "账号安全检测已通过，可以继续注销账号。";
                break;
            case TYPE_CHECK_FAILED:
                title = "安全检测";
                message = "账号安全检测未通过，暂时无法注销账号。";
                withCancel = false;
                break;
            // Reached by TYPE_LOAD_FAILED and by any value not listed, so an unknown type still
            // shows the failure text.
            default:
                title = "安全检测";
                message = "检测结果获取失败，请稍后重试。";
                withCancel = false;
                break;
        }
        // The builder chain passes false to setCancelable. The button listeners below are the only
        // places where this class reports a choice to the callback.
        dialog = new MessageDialog(context).builder()
                .setTitle(title)
                .setMsg(message)
                .setCancelable(false);
        if (withCancel) {
            dialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null callback is allowed; the button then reports nothing.
                    if (callback != null) {
                        callback.onCancel();
                    }
                }
            }).setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onConfirm();
                    }
                }
            });
        } else {
            // The single button reports onCancel, not onConfirm, so after a failed check or load
            // the caller takes the same path as pressing cancel.
            dialog.setPositiveButton("我知道了", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onCancel();
                    }
                }
            });
        }
        dialog.show(false);
    }

    public void showDialog(Context context, int type) {
        show(context, type);
    }

    /**
     * Does nothing if show has never built a dialog.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
