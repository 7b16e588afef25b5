/*
 * Draws progress out of max as a red line, then the whole-number percentage, then a grey line for
 * the rest. Both setters clamp their value and redraw.
 */
package com.gartalor.lite.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress bar with the percentage written after the reached part.
 */
public class ZYNumberProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int progress;

    public ZYNumberProgressBar(Context context) {
        this(context, null);
    }

    public ZYNumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setMax(int max) {
        // A max of zero or less falls back to 100, which keeps the divisions in onDraw away from
        // zero. Progress is lowered if it now exceeds max.
        this.max = max > 0 ? max : 100;
        this.progress = Math.min(progress, this.max);
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (paint.getTextSize() * 1.6f);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer division: progress 37 of max 200 shows 18%.
        String text = progress * 100 / max + "%";
        float textWidth = paint.measureText(text);
        float cy = getHeight() / 2f;
        // This is the room left for the lines after the text and a 4 px gap on each side of it.
        // reached is that room scaled by progress/max.
        float usable = getWidth() - textWidth - 8;
        float reached = usable * progress / max;
        paint.setStrokeWidth(4);
        paint.setColor(0xFFF85959);
        canvas.drawLine(0, cy, reached, cy, paint);
        canvas.drawText(text, reached + 4, cy - (paint.descent() + paint.ascent()) / 2, paint);
        paint.setColor(0xFFCCCCCC);
        canvas.drawLine(reached + textWidth + 8, cy, getWidth(), cy, paint);
    }
}
