package com.bokecc.livemodule.live.room;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Stand-in for the CC live module's LiveRoomLayout: the room's control bar. It has no controls of
 * its own here; it keeps the status listener, the video/doc switch setting and the full-screen
 * state.
 */
public class LiveRoomLayout extends RelativeLayout {
    private LiveRoomStatusListener liveRoomStatusListener;
    private boolean videoDocSwitchShow = true;
    private boolean fullScreen;

    public LiveRoomLayout(Context context) {
        super(context);
    }

    public LiveRoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLiveRoomStatusListener(LiveRoomStatusListener listener) {
        this.liveRoomStatusListener = listener;
    }

    public void setLiveVideoDocSwitchShow(boolean show) {
        this.videoDocSwitchShow = show;
    }

    public void quitFullScreen() {
        fullScreen = false;
    }

    public interface LiveRoomStatusListener {
        void onClose();

        void onFullScreen();

        void onRoomUpdated();

        boolean onApplyStateChanged(boolean applying);

        void onRoomStatus(int code);

        void onKickOut();
    }
}
