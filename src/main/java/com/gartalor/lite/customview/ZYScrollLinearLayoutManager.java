/*
 * Layout manager that reports no scrolling on either axis while scrollEnabled is false, so the
 * list stops scrolling itself.
 */
package com.gartalor.lite.customview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager whose scrolling can be switched off, for lists inside a scrolling parent.
 */
public class ZYScrollLinearLayoutManager extends LinearLayoutManager {

    private boolean scrollEnabled = true;

    public ZYScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public ZYScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Takes effect at the next scroll query; no relayout is requested.
     */
    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    @Override
    public boolean canScrollVertically() {
        // Both checks must pass, so enabling scrolling never lets a horizontal manager scroll
        // vertically.
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }
}
