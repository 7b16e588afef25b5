package com.gartalor.lite.been;

/**
 * One day cell of the class-schedule calendar. dateState is 0 for a day of the month before, 1 for
 * this month and 2 for the month after; dateLiveState is 1 when a live class is on that day;
 * clickState marks the selected day.
 */
public class MyLiveDateBean {
    private int date;
    private int dateLiveState;
    private int dateState;
    private boolean clickState;

    public MyLiveDateBean(int date, int dateState) {
        this.date = date;
        this.dateState = dateState;
    }

    public int getDate() {
        return date;
    }

    public int getDateLiveState() {
        return dateLiveState;
    }

    public int getDateState() {
        return dateState;
    }

    public boolean isClickState() {
        return clickState;
    }

    public void setClickState(boolean clickState) {
        this.clickState = clickState;
    }

    public void setDateLiveState(int dateLiveState) {
        this.dateLiveState = dateLiveState;
    }
}
