/*
 * Puts ViewPager's touch handling behind one flag. When slide is false, both touch methods return
 * false without calling the superclass. Drags then never start, and touches go on to the pages.
 */
package com.gartalor.lite.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be switched off; pages then change only through setCurrentItem.
 */
public class IsSlideViewPager extends ViewPager {

    private boolean slide = true;

    public IsSlideViewPager(Context context) {
        super(context);
    }

    public IsSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlide(boolean slide) {
        this.slide = slide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short-circuit stops the superclass from tracking the gesture at all while swiping is
        // off.
        return slide && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return slide && super.onTouchEvent(ev);
    }
}
