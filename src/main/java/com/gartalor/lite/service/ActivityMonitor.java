/*
 * Tracks activity lifecycle events for the whole app and shows a toast with the app name shortly
 * after the app leaves the screen. Static counters record starts, stops, resumes and pauses, and
 * two lists hold created activities (newest first) and resumed ones. When an activity stops and
 * either no tracked activity is still resumed or the process is not in the foreground, a worker
 * thread waits 500 ms and then posts the toast on the main looper. The toast is skipped if the
 * stopped activity is gone or finishing, if its simple class name is toast-ignored, or if
 * shouldShowToast was cleared meanwhile.
 */
package com.gartalor.lite.service;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;

import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.utils.ActivityStack;
import com.gartalor.lite.utils.toast.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ActivityMonitor implements Application.ActivityLifecycleCallbacks, ActivityStack {
	/**
	 * The counters are static, so isAllStopped, isAnyResumed and isAnyStarted can be called
	 * without an instance; reset zeroes the start, stop, resume and pause counters.
	 */
	private static int resumeCount;
	private static int pauseCount;
	private static int startCount;
	private static int stopCount;
	private static int destroyCount;

	/**
	 * Holds the last stopped activity weakly, so the delayed thread does not keep it alive; each
	 * stop overwrites it.
	 */
	private WeakReference<Activity> lastActivityRef;
	/**
	 * Simple class names; destroying one of these clears shouldShowToast, which cancels a toast
	 * still waiting in the worker thread.
	 */
	private List<String> ignoredActivities = new ArrayList<>();
	/**
	 * Simple class names whose stop never produces a toast, checked after the 500 ms wait.
	 */
	private List<String> toastIgnoredActivities = new ArrayList<>();
	/**
	 * Written from the main-thread callbacks and read by the worker thread after its sleep; it is
	 * set true by each qualifying stop and by reset.
	 */
	private boolean shouldShowToast = true;
	/**
	 * onActivityCreated inserts at index 0, so index 0 is always the most recently created
	 * activity that has not been destroyed.
	 */
	private List<Activity> createdActivities = new ArrayList<>();
	/**
	 * An activity is added on resume and removed only on stop, so a paused but still visible
	 * activity stays in this list.
	 */
	private List<Activity> resumedActivities = new ArrayList<>();
	private String appName;
	/**
	 * reset runs first, so creating a monitor zeroes the static counters shared with any earlier
	 * instance.
	 */
	public ActivityMonitor(String appName) {
		reset();
		this.appName = appName;
	}
	/**
	 * If the privacy setting is 0 or less, returns true without querying ActivityManager, leaving
	 * hasResumedActivity as the only trigger for a toast. Otherwise it looks for a running process
	 * with foreground importance whose name equals the package name; a null process list gives
	 * false.
	 */
	private boolean isAppInForeground(Activity activity) {
		if (AppSettings.getAgreePrivacy() <= 0) {
			return true;
		}
		ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo process : processes) {
				if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
						process.processName.equals(activity.getPackageName())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * True when every start has a matching stop, for example 3 starts and 3 stops.
	 */
	public static boolean isAllStopped() {
		return startCount == stopCount;
	}

	/**
	 * Based on the counters, not on resumedActivities.
	 */
	public static boolean isAnyResumed() {
		return resumeCount > pauseCount;
	}

	public static boolean isAnyStarted() {
		return startCount > stopCount;
	}

	@Override
	public List<Activity> getActivities() {
		return createdActivities;
	}

	@Override
	public boolean hasResumedActivity() {
		return resumedActivities.size() > 0;
	}

	@Override
	public int getActivityCount() {
		return createdActivities.size();
	}

	@Override
	public Activity getTopActivity() {
		return createdActivities.size() > 0 ? createdActivities.get(0) : null;
	}

	public boolean hasVisibleActivity() {
		return resumedActivities != null && !resumedActivities.isEmpty();


	}

	public void reset() {
		resumeCount = 0;
		pauseCount = 0;
		startCount = 0;
		stopCount = 0;
		shouldShowToast = true;
	}

	public ActivityMonitor addIgnoredActivities(String... activities) {
		Collections.addAll(ignoredActivities, activities);
		return this;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		// Front insertion is what makes getTopActivity return the newest activity.
		createdActivities.add(0, activity);
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		destroyCount++;
		// Matching is by simple class name, so a same-named class in another package also matches.
		if (ignoredActivities.contains(activity.getClass().getSimpleName())) {
			shouldShowToast = false;
		}
		createdActivities.remove(activity);
	}

	@Override
	public void onActivityPaused(Activity activity) {
		pauseCount++;
	}

	@Override
	public void onActivityResumed(Activity activity) {
		resumeCount++;

		// The contains check keeps one entry per activity even if it is resumed again before being
		// stopped.
		if (!resumedActivities.contains(activity)) {
			resumedActivities.add(activity);
			int size = resumedActivities.size();

		}
	}

	@Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

	@Override
	public void onActivityStarted(Activity activity) {
		startCount++;
	}

	@Override
	public void onActivityStopped(Activity activity) {
		stopCount++;
		resumedActivities.remove(activity);
		lastActivityRef = new WeakReference<>(activity);

		// Example: moving from activity A to B resumes B before A stops, so B is still listed and
		// no toast is scheduled if the process is foreground. Pressing Home stops A with nothing
		// resumed, so a toast is scheduled.
		if (!hasResumedActivity() || !isAppInForeground(activity)) {
			shouldShowToast = true;
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						// The 500 ms wait lets a following destroy of an ignored activity clear
						// shouldShowToast before the check below.
						Thread.sleep(500);
						// The weak reference is read again after the wait; a collected activity, a
						// finishing one, or a cleared flag means no toast.
						if (lastActivityRef.get() != null && !lastActivityRef.get().isFinishing() && shouldShowToast) {
							String activityName = lastActivityRef.get().getClass().getSimpleName();
							if (toastIgnoredActivities.contains(activityName)) {
								return;
							}
							try {
								// The toast is shown on the main looper, so this worker
								// thread ends once it has posted it.
								final Activity lastActivity = lastActivityRef.get();
								new Handler(Looper.getMainLooper()).post(new Runnable() {
									@Override
									public void run() {
										try {
											// The toast sits at the bottom with a y offset of 20;
											// failures are printed and not rethrown.
											ToastUtil.make(lastActivity)
													.setGravity(Gravity.BOTTOM, 0, 20)
													.setText(appName)
													.show();
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} catch (InterruptedException e) {
						// An interrupted sleep ends the thread without showing a toast.
						e.printStackTrace();
					}
				}
			}).start();
		}
	}

	/**
	 * Returns this so it can be chained with addIgnoredActivities.
	 */
	public ActivityMonitor addToastIgnoredActivities(String... activities) {
		Collections.addAll(toastIgnoredActivities, activities);
		return this;
	}
}
