package com.gartalor.lite.been;

/**
 * Tells the download screens to show (type 0) or hide the mobile-data reminder.
 */
public class TrafficToRemindEvent {
    private int Type;

    public int getType() {
        return Type;
    }
}
