package com.gartalor.lite.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.gensee.view.GSQaView;

/**
 * Live question panel of a Gensee class, closed to new questions while the user is muted.
 */
public class GSImplQaView extends GSQaView {

    public GSImplQaView(Context context) {
        super(context);
    }

    public GSImplQaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * While muted the user cannot ask questions.
     */
    public void setMute(boolean mute) {
        setEnabled(!mute);
        setAlpha(mute ? 0.5f : 1f);
    }
}
