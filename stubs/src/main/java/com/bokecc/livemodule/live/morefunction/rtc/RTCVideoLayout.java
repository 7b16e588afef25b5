package com.bokecc.livemodule.live.morefunction.rtc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.Toast;

/**
 * Stand-in for the CC live module's RTCVideoLayout: the co-host (speak) video area; it shows when
 * a speak link starts and hides when it ends (no link can start without a CC live service).
 */
public class RTCVideoLayout extends RelativeLayout {

    public RTCVideoLayout(Context context) {
        super(context);
    }

    public RTCVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enterSpeak(boolean isVideoRtc, boolean needAdjust, String videoSize) {
        setVisibility(isVideoRtc ? VISIBLE : GONE);
    }

    public void disconnectSpeak() {
        setVisibility(GONE);
    }

    public void showSpeakError(Exception e) {
        setVisibility(GONE);
        Toast.makeText(getContext(), "连麦失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
