/*
 * Every String entry point ends in show with LENGTH_SHORT, except showLong and showLongToast,
 * which use LENGTH_LONG. Every int entry point resolves the resource through showRes and then
 * shows the text short. The many names behave identically, so a change to show or showRes changes
 * all of them at once.
 */
package com.gartalor.lite.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts for the screens. Every call shows the text once; the "long" calls keep it longer, the
 * others use the short duration.
 */
public class ToastUtils {

    public static void show(Context context, String text) {
        // A new Toast is made on every call, and nothing here cancels an earlier one.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static void showShort(Context context, String text) {
        show(context, text);
    }

    public static void showShortToast(Context context, String text) {
        show(context, text);
    }

    public static void showText(Context context, String text) {
        show(context, text);
    }

    public static void showMessage(Context context, String text) {
        show(context, text);
    }

    public static void showTip(Context context, String text) {
        show(context, text);
    }

    public static void showSuccess(Context context, String text) {
        show(context, text);
    }

    /**
     * Warnings and errors look the same as any short toast; no separate style is applied.
     */
    public static void showWarning(Context context, String text) {
        show(context, text);
    }

    public static void showError(Context context, String text) {
        show(context, text);
    }

    public static void showOnActivity(Context context, String text) {
        show(context, text);
    }

    public static void showLong(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void showLongToast(Context context, String text) {
        showLong(context, text);
    }

    public static void show(Context context, int resId) {
        showRes(context, resId);
    }

    public static void showShortToast(Context context, int resId) {
        showRes(context, resId);
    }

    public static void showToast(Context context, int resId) {
        showRes(context, resId);
    }

    public static void showRes(Context context, int resId) {
        // context.getString throws Resources.NotFoundException for an unknown id, and this method
        // does not catch it.
        show(context, context.getString(resId));
    }

    public static void showTextRes(Context context, int resId) {
        showRes(context, resId);
    }

    public static void showToastRes(Context context, int resId) {
        showRes(context, resId);
    }

    public static void showShortRes(Context context, int resId) {
        showRes(context, resId);
    }
}
