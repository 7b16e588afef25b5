package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Gensee live SDK's GSDocViewGx: the view that shows the live document (slides); with no room joined here it
 * stays empty.
 */
public class GSDocViewGx extends FrameLayout {

    public GSDocViewGx(Context context) {
        super(context);
    }

    public GSDocViewGx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void destroy() {
        removeAllViews();
    }
}
