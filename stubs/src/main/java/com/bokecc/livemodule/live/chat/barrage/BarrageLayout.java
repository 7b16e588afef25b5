package com.bokecc.livemodule.live.chat.barrage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Stand-in for the CC live module's BarrageLayout: the layer where chat barrage scrolls; with no
 * CC live service there are no messages, so start and stop only switch it on and off.
 */
public class BarrageLayout extends RelativeLayout {
    private boolean running;

    public BarrageLayout(Context context) {
        super(context);
    }

    public BarrageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }
}
