/*
 * Uses Gensee's vote panel unchanged. Both constructors only pass their arguments through, so code
 * and XML layouts can create it.
 */
package com.gartalor.lite.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.gensee.view.GSVoteView;

/**
 * Live vote panel of a Gensee class.
 */
public class GSImplVoteView extends GSVoteView {

    public GSImplVoteView(Context context) {
        super(context);
    }

    public GSImplVoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
