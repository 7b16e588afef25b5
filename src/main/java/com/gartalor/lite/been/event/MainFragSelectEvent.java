/*
 * Carries one int childPage, set in the constructor and changeable later through setChildPage,
 * with no range check.
 */
package com.gartalor.lite.been.event;

/**
 * 选择主FragFragment
 */
public class MainFragSelectEvent {
    private int childPage;

    public MainFragSelectEvent(int childPage) {
        this.childPage = childPage;
    }

    public int getChildPage() {
        return childPage;
    }

    public void setChildPage(int childPage) {
        this.childPage = childPage;
    }
}
