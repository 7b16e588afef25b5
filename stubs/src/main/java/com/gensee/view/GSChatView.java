package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Gensee live SDK's GSChatView: the view that shows the live chat; with no room joined here it
 * stays empty.
 */
public class GSChatView extends FrameLayout {

    public GSChatView(Context context) {
        super(context);
    }

    public GSChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
