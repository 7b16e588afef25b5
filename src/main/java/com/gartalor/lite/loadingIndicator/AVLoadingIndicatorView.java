/*
 * Draws a looping animation by asking its Indicator for one frame per draw pass, giving it the
 * view size and the uptime clock, and scheduling the next pass 50 ms later while the view is
 * visible.
 */
package com.gartalor.lite.loadingIndicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.gartalor.lite.loadingIndicator.indicators.LineScalePartyIndicator;

/**
 * Small looping animation drawn by an Indicator (bars by default), redrawn while visible.
 */
public class AVLoadingIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Indicator indicator = new LineScalePartyIndicator();

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFF85959);
    }

    public void setIndicator(Indicator indicator) {
        this.indicator = indicator;
        // Redraws at once so the new indicator's frame replaces the old one.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (indicator == null) {
            // With no indicator nothing is drawn and no next frame is scheduled, so the loop stops
            // until setIndicator invalidates again.
            return;
        }
        indicator.draw(canvas, paint, getWidth(), getHeight(), SystemClock.uptimeMillis());
        if (getVisibility() == VISIBLE) {
            // Each frame schedules the next 50 ms on, about 20 per second; when not VISIBLE no
            // further frame is queued.
            postInvalidateDelayed(50);
        }
    }
}
