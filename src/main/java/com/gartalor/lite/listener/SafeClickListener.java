package com.gartalor.lite.listener;

import android.view.View;

/**
 * Click listener that drops a tap coming less than a second after the last one it passed on.
 * Subclasses handle the tap in onSafeClick.
 */
public abstract class SafeClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 1000L;
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onSafeClick(v);
    }

    protected abstract void onSafeClick(View v);
}
