package com.gartalor.lite.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView clipped to a circle (the user's head image).
 */
public class ZYCircleImageView extends AppCompatImageView {

    private final Path clipPath = new Path();

    public ZYCircleImageView(Context context) {
        super(context);
    }

    public ZYCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZYCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        clipPath.reset();
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
