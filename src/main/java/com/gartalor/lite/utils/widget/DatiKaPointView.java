/*
 * setCurrentProgress clamps the value to 0..240 and invalidates. onDraw then draws the full grey
 * arc and, over it, the red arc swept by progress degrees, both from the same start angle. Because
 * progress is used directly as the sweep in degrees, a caller wanting 60% passes 144.
 */
package com.gartalor.lite.utils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The score dial of the exam report: a 240 degree arc, filled up to the progress given (0..240,
 * the score's share of the full marks).
 */
public class DatiKaPointView extends View {

    /**
     * Angles run clockwise from 3 o'clock, so 150 starts at the lower left. Adding the 240 degree
     * sweep ends the arc at 30, lower right, which leaves the gap at the bottom.
     */
    private static final float START_ANGLE = 150f;
    private static final float SWEEP = 240f;

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public DatiKaPointView(Context context) {
        this(context, null);
    }

    public DatiKaPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is 8 dp converted to pixels, shared by both paints.
        float stroke = 8 * getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(stroke);
        backPaint.setStrokeCap(Paint.Cap.ROUND);
        backPaint.setColor(Color.parseColor("#E5E5E5"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#F85959"));
    }

    public void setCurrentProgress(int progress) {
        this.progress = Math.max(0, Math.min((int) SWEEP, progress));
        invalidate();
    }

    public int getCurrentProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = backPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        // Insetting by half the stroke keeps the thick line inside the square. The square of side
        // min(width, height) is centred horizontally but sits at the top. Example: for 300x200
        // with a 24 px stroke, the bounds are 62, 12, 238, 188.
        oval.set(half + (getWidth() - size) / 2, half, (getWidth() + size) / 2 - half, size - half);
        canvas.drawArc(oval, START_ANGLE, SWEEP, false, backPaint);
        canvas.drawArc(oval, START_ANGLE, progress, false, progressPaint);
    }
}
