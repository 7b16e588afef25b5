/*
 * make builds one short, empty Toast on the application context. The setters change that same
 * Toast and return this for chaining, and show displays it. The same object can be shown again.
 */
package com.gartalor.lite.utils.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * A toast set up step by step: make(context).setGravity(...).setText(...).show().
 */
public class ToastUtil {

    private final Toast toast;

    private ToastUtil(Context context) {
        toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
    }

    public static ToastUtil make(Context context) {
        return new ToastUtil(context);
    }

    public ToastUtil setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
        return this;
    }

    public ToastUtil setText(String text) {
        toast.setText(text);
        return this;
    }

    public void show() {
        toast.show();
    }
}
