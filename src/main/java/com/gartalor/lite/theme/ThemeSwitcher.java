package com.gartalor.lite.theme;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Switches an exam screen between the day and night look: stores the mode, sets the theme and
 * the status bar.
 */
public final class ThemeSwitcher {

    private ThemeSwitcher() {
    }

    public static void switchToNight(Activity activity, int themeRes) {
        ThemeHelper.setThemeMode(activity, ThemeHelper.MODE_NIGHT);
        activity.setTheme(themeRes);
        applyTheme(activity);
    }

    public static void switchToDay(Activity activity, int themeRes) {
        ThemeHelper.setThemeMode(activity, ThemeHelper.MODE_DAY);
        activity.setTheme(themeRes);
        applyTheme(activity);
    }

    /**
     * Colours the window background and status bar for the stored mode.
     */
    public static void applyTheme(Activity activity) {
        boolean day = ThemeHelper.isDay(activity);
        activity.getWindow().getDecorView().setBackgroundColor(day ? 0xFFFFFFFF : 0xFF1F1F1F);
        refreshStatusBar(activity);
    }

    /**
     * Dark status bar icons by day, light ones by night.
     */
    public static void refreshStatusBar(Activity activity) {
        boolean day = ThemeHelper.isDay(activity);
        activity.getWindow().setStatusBarColor(day ? 0xFFFFFFFF : 0xFF1F1F1F);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            flags = day ? (flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) : (flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            decor.setSystemUiVisibility(flags);
        }
    }
}
