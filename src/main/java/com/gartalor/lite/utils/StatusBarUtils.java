package com.gartalor.lite.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Colours the status bar of one screen (a colour, or a drawable drawn behind a transparent bar),
 * switches its icons dark or light, and measures views and the screen.
 */
public class StatusBarUtils {

    private final Activity activity;

    public StatusBarUtils(Activity activity) {
        this.activity = activity;
    }

    public void setStatusBarColor(int colorRes) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    public void setColor(int colorRes) {
        setStatusBarColor(colorRes);
    }

    // A drawable behind the status bar: the bar is made transparent over the window background
    public void setStatusBarBackground(int drawableRes) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        window.setBackgroundDrawableResource(drawableRes);
    }

    public void setBackgroundResource(int drawableRes) {
        setStatusBarBackground(drawableRes);
    }

    public void setTitleBackground(int drawableRes) {
        setStatusBarBackground(drawableRes);
    }

    // dark: dark icons on a light bar
    public void setLightStatusBar(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public void setLightMode(Activity activity, boolean dark) {
        setLightStatusBar(activity, dark);
    }

    public void setDarkFont(Activity activity, boolean dark) {
        setLightStatusBar(activity, dark);
    }

    public int getScreenWidth() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public int getScreenHeight() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    // Moves the view's content below the status bar (or below the notch when there is one)
    public void applyTopPadding(View view) {
        view.setPadding(view.getPaddingLeft(), getStatusBarHeight(activity), view.getPaddingRight(), view.getPaddingBottom());
    }

    public void applyNotchPadding(View view, boolean hasNotch) {
        if (hasNotch) {
            applyTopPadding(view);
        }
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    // x and y of the view in its window
    public static List<Integer> getViewLocation(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        List<Integer> result = new ArrayList<>();
        result.add(location[0]);
        result.add(location[1]);
        return result;
    }

    public static int[] getLocationOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    // width and height of the view, measured if it has not been laid out yet
    public static int[] getViewSize(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        if (width == 0 && height == 0) {
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            width = view.getMeasuredWidth();
            height = view.getMeasuredHeight();
        }
        return new int[]{width, height};
    }
}
