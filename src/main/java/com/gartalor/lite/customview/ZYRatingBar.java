/*
 * Draws five stars as paths, filling the first selectedNumber in orange and the rest in grey.
 * setSelectedNumber clamps to 0..5 and redraws.
 */
package com.gartalor.lite.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of five stars, the first selectedNumber of them filled (read only).
 */
public class ZYRatingBar extends View {

    private static final int COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private int selectedNumber;

    public ZYRatingBar(Context context) {
        super(context);
    }

    public ZYRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectedNumber(int number) {
        this.selectedNumber = Math.max(0, Math.min(number, COUNT));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        // Asks for six star sizes wide by one high, then lets the parent's specs limit that. At
        // density 2 the size is 32 px, so it asks for 192 by 32 px.
        setMeasuredDimension(resolveSize(size * COUNT + size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each star gets a square cell that fits both the height and a fifth of the width. r is
        // 0.45 of the cell, so a star spans 0.9 of it.
        float size = Math.min(getHeight(), getWidth() / (float) COUNT);
        float r = size * 0.45f;
        for (int i = 0; i < COUNT; i++) {
            float cx = size * i + size / 2;
            float cy = getHeight() / 2f;
            star.reset();
            // Ten points at 36° steps starting straight up, alternating between outer radius r and
            // inner radius 0.4r. y is subtracted because canvas y grows downward.
            for (int k = 0; k < 10; k++) {
                double angle = Math.PI / 2 + k * Math.PI / 5;
                float rr = k % 2 == 0 ? r : r * 0.4f;
                float x = cx + (float) (rr * Math.cos(angle));
                float y = cy - (float) (rr * Math.sin(angle));
                if (k == 0) {
                    star.moveTo(x, y);
                } else {
                    star.lineTo(x, y);
                }
            }
            star.close();
            paint.setColor(i < selectedNumber ? 0xFFFFB400 : 0xFFDDDDDD);
            canvas.drawPath(star, paint);
        }
    }
}
