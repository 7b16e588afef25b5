package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Gensee live SDK's GSQaView: the view that shows the live questions and answers; with no room joined here it
 * stays empty.
 */
public class GSQaView extends FrameLayout {

    public GSQaView(Context context) {
        super(context);
    }

    public GSQaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
