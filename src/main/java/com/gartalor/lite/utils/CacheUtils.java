/*
 * Gathers small window helpers: cache clearing is handed to CacheCleaner, bar heights come from
 * the platform's own dimension resources looked up by name, app dimensions are read in pixels, and
 * the keyboard is hidden through the focused view's window token.
 */
package com.gartalor.lite.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Cache clearing plus a few window measures (bars, dimensions) and hiding the keyboard.
 */
public class CacheUtils {

    public static void clearCache(Context context) {
        CacheCleaner.clean(context);
    }

    public static int getStatusBarHeight(Context context) {
        return getSystemDimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getSystemDimen(context, "navigation_bar_height");
    }

    private static int getSystemDimen(Context context, String name) {
        // getIdentifier gives 0 when the platform has no such dimension, so the bar height then
        // reads as 0 instead of failing.
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getDimenPixels(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    public static int getDimensionPixel(Context context, int dimenRes) {
        return getDimenPixels(context, dimenRes);
    }

    public static void hideSoftInput(Context context) {
        // Only an Activity has a focused view; any other context, or no focused view, leaves the
        // keyboard as it is.
        if (!(context instanceof Activity)) {
            return;
        }
        View focus = ((Activity) context).getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
