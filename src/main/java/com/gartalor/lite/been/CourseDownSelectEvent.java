/*
 * Carries a selection count and a downloading flag, both set by the constructor and changeable
 * later through setters; the fields are package-private.
 */
package com.gartalor.lite.been;

public class CourseDownSelectEvent {
    int selectCount;
    boolean isDownloading;

    public CourseDownSelectEvent(int selectCount, boolean isDownloading) {
        this.selectCount = selectCount;
        this.isDownloading = isDownloading;
    }

    public int getSelectCount() {
        return selectCount;
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    public void setDownloading(boolean downloading) {
        isDownloading = downloading;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }
}
