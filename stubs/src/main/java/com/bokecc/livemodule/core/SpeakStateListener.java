package com.bokecc.livemodule.core;

/**
 * Stand-in for the CC live module's SpeakStateListener: the state of a co-host (speak) link.
 */
public interface SpeakStateListener {
    void onEnterSpeak(boolean isVideoRtc, boolean needAdjust, String videoSize);

    void onDisconnectSpeak();

    void onSpeakError(Exception e);
}
