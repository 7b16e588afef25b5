package com.gartalor.lite.utils;

import android.app.Activity;

import java.util.List;

/**
 * What service.ActivityMonitor tells about the app's open activities.
 */
public interface ActivityStack {

    List<Activity> getActivities();

    boolean hasResumedActivity();

    int getActivityCount();

    Activity getTopActivity();
}
