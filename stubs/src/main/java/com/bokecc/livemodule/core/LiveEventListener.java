package com.bokecc.livemodule.core;

/**
 * Stand-in for the CC live module's LiveEventListener: room events the live screen handles (here
 * the barrage pause and resume).
 */
public interface LiveEventListener {
    void pauseBarrage();

    void resumeBarrage();
}
