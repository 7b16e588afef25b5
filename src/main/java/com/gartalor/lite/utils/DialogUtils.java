package com.gartalor.lite.utils;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.gartalor.lite.customview.MessageDialog;

/**
 * The small tip dialogs several screens share: help when no SMS code arrives, the notes after a
 * question-and-answer task, and the share prompt.
 */
public class DialogUtils {

    private static final String NO_CODE_TIP = "1. 请确认手机号填写正确，手机能正常接收短信；\n"
            + "2. 短信可能被安全软件拦截，请查看拦截记录；\n"
            + "3. 网络不佳时短信可能延迟，请稍候再试。";

    public static void showNoCodeDialog(Activity activity) {
        new MessageDialog(activity).builder()
                .setTitle("收不到验证码？")
                .setMsg(NO_CODE_TIP)
                .setPositiveButton("知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

    public static void showNoYanzhengmaDialog(Activity activity) {
        showNoCodeDialog(activity);
    }

    public static void showDialog(Activity activity) {
        showNoCodeDialog(activity);
    }

    // 1: a question was asked, 2: an answer was given, 3: an answer was rated
    public static void showTaskDialog(AppCompatActivity activity, int type) {
        String msg;
        if (type == 1) {
            msg = "提问任务已完成";
        } else if (type == 2) {
            msg = "回答任务已完成";
        } else {
            msg = "评价任务已完成";
        }
        new MessageDialog(activity).builder()
                .setTitle("任务完成")
                .setMsg(msg)
                .setPositiveButton("知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

    // Asks before sharing; on confirm the link is shared and listener is told. A cancelable one
    // (ShareActivity's, a screen that is only this dialog) tells listener on 取消 too, so that
    // screen closes; the others' listeners count a share.
    public static void showShareDialog(final Activity activity, final String url, final String title,
                                       boolean cancelable, final View.OnClickListener listener) {
        new MessageDialog(activity).builder()
                .setTitle("分享")
                .setMsg(title == null || title.isEmpty() ? "分享给好友？" : title)
                .setCancelable(cancelable)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cancelable && listener != null) {
                            listener.onClick(v);
                        }
                    }
                })
                .setPositiveButton("分享", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ShareHelper(activity).shareWebPage(activity, url, title, "");
                        if (listener != null) {
                            listener.onClick(v);
                        }
                    }
                }).show();
    }
}
