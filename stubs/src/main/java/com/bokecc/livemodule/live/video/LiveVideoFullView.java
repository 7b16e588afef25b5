package com.bokecc.livemodule.live.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.livemodule.core.LiveSdkManager;

/**
 * Stand-in for the CC live module's LiveVideoFullView: the live video area. There is no CC live
 * stream here: a black area with a line naming the room logged into and whether it is live (or
 * a replay), else saying that no live stream is playing.
 */
public class LiveVideoFullView extends RelativeLayout {
    private boolean paused;
    private boolean speaking;

    public LiveVideoFullView(Context context) {
        this(context, null);
    }

    public LiveVideoFullView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        LiveSdkManager sdk = LiveSdkManager.getInstance();
        if (sdk.getRoomName() == null || !sdk.isReplay() && !sdk.isLiving()) {
            text.setText("暂无直播");
        } else {
            text.setText(sdk.getRoomName() + (sdk.isReplay() ? " 回放" : " 直播中"));
        }
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        paused = true;
        removeAllViews();
    }

    public void enterSpeak(boolean isVideoRtc) {
        speaking = true;
    }

    public void exitSpeak() {
        speaking = false;
    }
}
