package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Gensee live SDK's GSVoteView: the view that shows the live votes; with no room joined here it
 * stays empty.
 */
public class GSVoteView extends FrameLayout {

    public GSVoteView(Context context) {
        super(context);
    }

    public GSVoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
