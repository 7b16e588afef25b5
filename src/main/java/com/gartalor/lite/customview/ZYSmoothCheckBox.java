/*
 * A Checkable view drawn as a grey ring or as a filled red disc with a white tick. Its own click
 * listener calls toggle, which goes through setChecked. setChecked is the one place that stores
 * the state, redraws and tells the listener.
 */
package com.gartalor.lite.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * Round check box: a grey ring when unchecked, a red disc with a white tick when checked. A tap
 * toggles it and tells the listener.
 */
public class ZYSmoothCheckBox extends View implements Checkable {

    /**
     * Told when the checked state changes.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(ZYSmoothCheckBox checkBox, boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();
    private boolean checked;
    private OnCheckedChangeListener listener;

    public ZYSmoothCheckBox(Context context) {
        this(context, null);
    }

    public ZYSmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Setting another OnClickListener on this view replaces this one, and taps would then stop
        // toggling.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // The early return means the listener hears only real changes. A listener that calls
        // setChecked with the same value cannot loop.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    public boolean isCheckedState() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius leaves 2 px so the 2 px ring stays inside the view. A 40 by 40 view gives r =
        // 18 and a tick stroke of 3.6.
        float r = Math.min(cx, cy) - 2;
        if (checked) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFF85959);
            canvas.drawCircle(cx, cy, r, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(r / 5);
            paint.setColor(0xFFFFFFFF);
            tick.reset();
            // The tick runs from the left middle down to just left of centre, then up to the
            // right. All points are fractions of r, so it scales with the view.
            tick.moveTo(cx - r / 2, cy);
            tick.lineTo(cx - r / 8, cy + r / 3);
            tick.lineTo(cx + r / 2, cy - r / 3);
            canvas.drawPath(tick, paint);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2);
            paint.setColor(0xFFCCCCCC);
            canvas.drawCircle(cx, cy, r, paint);
        }
    }
}
