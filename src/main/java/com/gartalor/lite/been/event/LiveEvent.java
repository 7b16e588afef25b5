package com.gartalor.lite.been.event;

/**
 * Asks the live lists to refresh. type says which list: 0 or 2 in the code.
 */
public class LiveEvent {
    public int type;

    public LiveEvent(int type) {
        this.type = type;
    }
}
