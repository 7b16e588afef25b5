package com.gartalor.lite.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.gartalor.lite.R;
import com.gartalor.lite.analytics.AnalyticsReporter;
import com.gartalor.lite.api.AppConstants;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.service.ActivityMonitor;
import com.gartalor.lite.utils.ContextHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: opens the settings store, watches the activities, and keeps the lists of open
 * screens that are closed together (after login, payment, an exam report, logout) and the flags
 * that hold for one run of the app. The SDKs start only after privacy consent (initServices).
 */
public class ZYApplication extends Application {

    private static ZYApplication instance;

    // Screens closed together on login and logout
    private final List<Activity> activities = new ArrayList<>();
    // Screens of an order on the way to payment
    private final List<Activity> sideActivities = new ArrayList<>();
    // Screens of an exam on the way to its report
    private final List<Activity> stackActivities = new ArrayList<>();

    private boolean servicesStarted;
    // Mobile-data download accepted in this run
    private boolean started;
    // Mobile-data playback accepted in this run (course player, question videos)
    private boolean allow4GPlay;
    private boolean allow4GDownload;
    private boolean foreground;
    // Home banner ad and floating ad closed in this run
    private boolean patched;
    private boolean loggedIn;

    public static ZYApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ContextHelper.init(this);
        AnalyticsReporter.init(this);
        registerActivityLifecycleCallbacks(new ActivityMonitor(getString(R.string.app_name)));
        // Refresh layouts whose layout gives them no header or footer get these, so that a pull
        // down or up can end (finishRefresh and finishLoadMore need one)
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new RefreshHeaderWrapper(label(context, R.string.label_refresh_header)));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            TextView label = label(context, R.string.label_load_more);
            return new RefreshFooterWrapper(label) {
                @Override
                public boolean setNoMoreData(boolean noMoreData) {
                    label.setText(noMoreData ? R.string.label_no_more : R.string.label_load_more);
                    return true;
                }
            };
        });
        if (AppSettings.getAgreePrivacy() > 0) {
            initServices();
        }
    }

    // A 40dp line of text, like the headers in the layouts
    private static TextView label(Context context, int text) {
        TextView label = new TextView(context);
        label.setHeight((int) (40 * context.getResources().getDisplayMetrics().density));
        label.setGravity(Gravity.CENTER);
        label.setText(text);
        return label;
    }

    // Starts the SDKs; called once the user has agreed to the privacy policy.
    public void initServices() {
        if (servicesStarted) {
            return;
        }
        servicesStarted = true;
        UMConfigure.init(this, AppConstants.UMENG_APP_KEY, AppConstants.UMENG_CHANNEL,
                UMConfigure.DEVICE_TYPE_PHONE, AppConstants.UMENG_SECRET);
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivities() {
        finishAll(activities);
    }

    // Closes the screens of the login flow (login, register, verification, ...)
    public void finishTempActivities() {
        finishAll(activities);
    }

    // Closes every tracked screen that is not already finishing
    public void finishActivitiesSafely() {
        finishAll(activities);
        finishAll(sideActivities);
        finishAll(stackActivities);
    }

    public void addSideActivity(Activity activity) {
        if (!sideActivities.contains(activity)) {
            sideActivities.add(activity);
        }
    }

    public void finishSideActivities() {
        finishAll(sideActivities);
    }

    public void addStackActivityAlt(Activity activity) {
        if (!stackActivities.contains(activity)) {
            stackActivities.add(activity);
        }
    }

    public void removeStackActivity(Activity activity) {
        stackActivities.remove(activity);
    }

    public void finishStackActivities() {
        finishAll(stackActivities);
    }

    private static void finishAll(List<Activity> list) {
        List<Activity> copy = new ArrayList<>(list);
        list.clear();
        for (Activity activity : copy) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public boolean isAllow4GPlay() {
        return allow4GPlay;
    }

    public void setAllow4GPlay(boolean allow4GPlay) {
        this.allow4GPlay = allow4GPlay;
    }

    public boolean isAllow4GDownload() {
        return allow4GDownload;
    }

    public void setAllow4GDownload(boolean allow4GDownload) {
        this.allow4GDownload = allow4GDownload;
    }

    public boolean isForeground() {
        return foreground;
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    public boolean isPatched() {
        return patched;
    }

    public void setPatched(boolean patched) {
        this.patched = patched;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }
}
