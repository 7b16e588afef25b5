/*
 * Sizes the image from the width offered. When a drawable with a positive intrinsic width is set,
 * the height follows that drawable's aspect ratio; otherwise the normal ImageView measuring
 * applies.
 */
package com.gartalor.lite.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image of a question, scaled to the width and as tall as its picture's aspect ratio needs.
 */
public class ZYMyImageView extends AppCompatImageView {

    public ZYMyImageView(Context context) {
        super(context);
    }

    public ZYMyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getDrawable() != null && getDrawable().getIntrinsicWidth() > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Integer math: a width of 300 and an 800 by 600 picture give 300 * 600 / 800 = 225.
            // The height spec is not consulted in this branch.
            int height = width * getDrawable().getIntrinsicHeight() / getDrawable().getIntrinsicWidth();
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
