/*
 * CardView whose constructors all run init. init gives a 6 dp corner radius when none is set and
 * turns on compat padding for the shadow.
 */
package com.gartalor.lite.customview.cardview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * Card with rounded corners and a light shadow around its content.
 */
public class ZYCustomCardView extends CardView {

    public ZYCustomCardView(Context context) {
        super(context);
        init();
    }

    public ZYCustomCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZYCustomCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        // Only a zero radius is replaced, so a radius from XML attributes wins. At density 3 the
        // default is 18 px.
        if (getRadius() == 0) {
            setRadius(6 * density);
        }
        setUseCompatPadding(true);
    }
}
