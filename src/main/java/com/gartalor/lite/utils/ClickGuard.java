package com.gartalor.lite.utils;

/**
 * One app-wide guard against double taps: a tap passes when the last one that passed was at
 * least half a second ago.
 */
public class ClickGuard {

    private static final long MIN_INTERVAL = 500L;
    private static long lastClickTime;

    public static synchronized boolean canClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static boolean isClickAllowed() {
        return canClick();
    }
}
