package com.gartalor.lite.loadingIndicator;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * One animated drawing of AVLoadingIndicatorView: draw() paints a frame at the given time.
 */
public abstract class Indicator {

    public abstract void draw(Canvas canvas, Paint paint, int width, int height, long timeMillis);
}
