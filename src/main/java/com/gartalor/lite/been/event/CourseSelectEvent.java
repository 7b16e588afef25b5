package com.gartalor.lite.been.event;

/**
 * Posted when an exam is picked on the choose-exam pages: its directory id and name.
 */
public class CourseSelectEvent {
    private int mId;
    private String mName;

    public CourseSelectEvent(int mId, String mName) {
        this.mId = mId;
        this.mName = mName;
    }

    public int getmId() {
        return mId;
    }

    public String getmName() {
        return mName;
    }
}
