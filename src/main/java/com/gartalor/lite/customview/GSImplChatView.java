package com.gartalor.lite.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.gensee.view.GSChatView;

/**
 * Live chat panel of a Gensee class, greyed out and closed to input while the user is muted.
 */
public class GSImplChatView extends GSChatView {

    public GSImplChatView(Context context) {
        super(context);
    }

    public GSImplChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows or clears the "muted" state: while muted the user cannot send chat messages.
     */
    public void onMute(boolean mute) {
        setEnabled(!mute);
        setAlpha(mute ? 0.5f : 1f);
    }
}
