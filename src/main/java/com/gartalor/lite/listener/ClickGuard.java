package com.gartalor.lite.listener;

/**
 * Drops repeated taps: isFastClick is true when the last tap that got through was less than a
 * second ago. Each screen keeps its own instance.
 */
public class ClickGuard {
    private static final long MIN_INTERVAL = 1000L;
    private long lastClickTime;

    public boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
