/*
 * Paints four rounded bars, each pulsing with its own period so they move out of step; heights
 * come only from the time passed in, so nothing but a reused rectangle is kept between frames.
 */
package com.gartalor.lite.loadingIndicator.indicators;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.gartalor.lite.loadingIndicator.Indicator;

/**
 * Four vertical bars whose heights pulse out of step (the "live now" sign).
 */
public class LineScalePartyIndicator extends Indicator {

    /**
     * Period in ms of each bar; one entry per bar.
     */
    private static final long[] DURATIONS = {1260, 430, 1010, 730};
    private final RectF rect = new RectF();

    @Override
    public void draw(Canvas canvas, Paint paint, int width, int height, long timeMillis) {
        // Width is split into nine slots with bars in slots 1, 3, 5 and 7: width 90 gives 10-wide
        // bars at x 10, 30, 50, 70.
        float barWidth = width / 9f;
        for (int i = 0; i < DURATIONS.length; i++) {
            float phase = (timeMillis % DURATIONS[i]) / (float) DURATIONS[i];
            // sin(π·phase) runs 0 to 1 to 0 over one period, so height runs 40% to 100% to 40%;
            // phase 0.5 gives full height.
            float scale = 0.4f + 0.6f * (float) Math.abs(Math.sin(Math.PI * phase));
            float barHeight = height * scale;
            float left = barWidth * (1 + 2 * i);
            rect.set(left, (height - barHeight) / 2, left + barWidth, (height + barHeight) / 2);
            canvas.drawRoundRect(rect, barWidth / 2, barWidth / 2, paint);
        }
    }
}
