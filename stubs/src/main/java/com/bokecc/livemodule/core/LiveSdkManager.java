package com.bokecc.livemodule.core;

/**
 * Stand-in for the CC live module's LiveSdkManager: holds the live screen's listener. There is no
 * CC live service here, so no room events are ever delivered to it.
 */
public class LiveSdkManager {
    private static final LiveSdkManager INSTANCE = new LiveSdkManager();
    private LiveEventListener liveListener;

    public static LiveSdkManager getInstance() {
        return INSTANCE;
    }

    public void setLiveListener(LiveEventListener liveListener) {
        this.liveListener = liveListener;
    }
}
