/*
 * Static helpers that read device state and check server times against the clock. Network checks
 * go through activeNetwork, so a null context or a missing service reads as not connected. Folder
 * getters build paths under getStoragePath, which follows the external-storage setting in
 * AppSettings and falls back to internal storage; the named subfolders are created on first use.
 * Space figures come from StatFs in whole megabytes, with 0 for a blank or missing path. Time
 * helpers all parse through parseTime, whose -1 for blank or unreadable text the helpers above it
 * turn into false, 2, -1 or the text left as it was.
 */
package com.gartalor.lite.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;

import com.gartalor.lite.api.AppSettings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Small helpers the screens share: network state, the app's folders and free space (in MB),
 * screen sizes, empty checks, and the server's "yyyy-MM-dd HH:mm:ss" times compared with now.
 */
public class NetworkUtils {

    /**
     * The one format the server's time strings are parsed with; parseTime, getCurrentTime and the
     * comparisons all depend on it.
     */
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * Bytes per megabyte (1,048,576), shared by the free-space figures and formatSize.
     */
    private static final long MB = 1024L * 1024L;

    // ---- network ----

    private static NetworkInfo activeNetwork(Context context) {
        // A null context gives null here, which every caller below reads as "not connected"
        // instead of throwing.
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is itself null when no network is up, so callers must handle null
        // from either branch.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        // Connected means the active network exists and reports isConnected; merely connecting is
        // not enough.
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isMobileNetwork(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Wifi or any non-mobile transport gives false even when connected.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isMobileConnected(Context context) {
        return isMobileNetwork(context);
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    // Whether an activity of this class is in one of the app's tasks
    public static boolean isActivityRunning(Context context, Class<?> activityClass) {
        // Unlike the network checks, a null context here throws instead of returning false.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // Scans at most 100 tasks and matches the class name against each task's base and top
        // activity, so an activity sitting in the middle of a task's back stack is not seen.
        for (ActivityManager.RunningTaskInfo task : am.getRunningTasks(100)) {
            if ((task.baseActivity != null && task.baseActivity.getClassName().equals(activityClass.getName()))
                    || (task.topActivity != null && task.topActivity.getClassName().equals(activityClass.getName()))) {
                return true;
            }
        }
        return false;
    }

    // The logged-in user's group id, or null when nobody is logged in
    public static String getLoginUser() {
        // Only the group id from AppSettings is returned, and only while a session exists.
        return AppSettings.hasUserSession() ? AppSettings.getUserGroupId() : null;
    }

    // ---- folders ----

    // The app's storage folder: on the external card when the settings choose it, else internal
    public static String getStoragePath() {
        // Uses the application context from ContextHelper, so this works without any screen being
        // passed in.
        Context context = ContextHelper.getContext();
        File dir = null;
        // getExternalFilesDir gives null when external storage is unavailable; the null check
        // below then falls back to internal storage.
        if (AppSettings.isExternalStorage()) {
            dir = context.getExternalFilesDir(null);
        }
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // The result is never null because getFilesDir always supplies a folder.
        return dir.getAbsolutePath();
    }

    private static String subDir(String name) {
        // Path <storage path>/<name>, e.g. "image" becomes <storage path>/image.
        File dir = new File(getStoragePath(), name);
        if (!dir.exists()) {
            // The result of mkdirs is not checked, so the path is returned even if the folder
            // could not be created.
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String getAppDir() {
        return getStoragePath();
    }

    public static String getImageDir() {
        return subDir("image");
    }

    public static String getImagePath() {
        return getImageDir();
    }

    public static String getPhotoDir() {
        return subDir("photo");
    }

    public static String getSaveDir() {
        return subDir("save");
    }

    public static String getDownloadDir() {
        return subDir("download");
    }

    // Folder of one downloaded handout: under localPath when given, else the download folder
    public static File getDownloadDir(Context context, String localPath, String serverId) {
        // A blank localPath, null or "", falls back to the shared download folder.
        File base = TextUtils.isEmpty(localPath) ? new File(getDownloadDir()) : new File(localPath);
        // One folder per server id, created on first use; the context argument plays no part in
        // the path.
        File dir = new File(base, serverId);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static String getCacheDirPath() {
        return ContextHelper.getContext().getCacheDir().getAbsolutePath();
    }

    // Folder of one downloaded question bank paper
    public static File getTikuDir(Context context, int subjectId, int serverId) {
        // Path <storage path>/tiku/<subjectId>/<serverId>, e.g. subject 3 and paper 17 give
        // .../tiku/3/17.
        File dir = new File(subDir("tiku"), subjectId + File.separator + serverId);
        // Returns null only when the folder is absent and cannot be made, so callers must
        // null-check the result.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }

    public static String getExternalStoragePath() {
        // An empty string, not null, signals that there is no mounted external storage; the size
        // helpers turn "" into 0.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return "";
        }
        File dir = ContextHelper.getContext().getExternalFilesDir(null);
        return dir == null ? "" : dir.getAbsolutePath();
    }

    // ---- free space, in MB ----

    private static long totalMb(String path) {
        // A blank or non-existent path gives 0 rather than letting StatFs throw.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return 0L;
        }
        StatFs stat = new StatFs(path);
        // Multiplies before dividing so partial megabytes only drop at the end; e.g. 1,000,000
        // blocks of 4096 bytes is 4,096,000,000 bytes, which is 3906 MB.
        return stat.getBlockCountLong() * stat.getBlockSizeLong() / MB;
    }

    private static long availableMb(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return 0L;
        }
        StatFs stat = new StatFs(path);
        // Same arithmetic as totalMb but with the blocks still free for the app; the result is
        // truncated to whole megabytes.
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong() / MB;
    }

    private static String internalPath() {
        return ContextHelper.getContext().getFilesDir().getAbsolutePath();
    }

    public static long getTotalInternalSize() {
        return totalMb(internalPath());
    }

    public static long getAvailableInternalSize() {
        return availableMb(internalPath());
    }

    public static long getTotalExternalSize() {
        return totalMb(getExternalStoragePath());
    }

    public static long getAvailableExternalSize() {
        return availableMb(getExternalStoragePath());
    }

    public static long getInternalTotalSize() {
        return getTotalInternalSize();
    }

    public static long getInternalAvailableSize() {
        return getAvailableInternalSize();
    }

    public static long getExternalTotalSize() {
        return getTotalExternalSize();
    }

    public static long getExternalAvailableSize() {
        return getAvailableExternalSize();
    }

    public static long getInternalStorageSize() {
        return getAvailableInternalSize();
    }

    public static long getExternalStorageSize() {
        return getAvailableExternalSize();
    }

    public static long getPhoneTotalSize() {
        return getTotalInternalSize();
    }

    public static long getPhoneAvailableSize() {
        return getAvailableInternalSize();
    }

    public static long getSdCardTotalSize() {
        return getTotalExternalSize();
    }

    public static long getSdCardAvailableSize() {
        return getAvailableExternalSize();
    }

    // Bytes as megabytes with two decimals, e.g. "12.50M"
    public static String formatSize(long bytes) {
        // Locale.US keeps a dot as the decimal point; 13,107,200 bytes / 1,048,576 = 12.5, printed
        // as "12.50M".
        return String.format(Locale.US, "%.2fM", bytes / (float) MB);
    }

    // ---- screen ----

    public static int getScreenWidth(Context context) {
        // Pixel width of the app's display metrics; system bars may be excluded, unlike
        // getRealScreenHeight.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getRealScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics counts the whole physical display, navigation bar included, so this can
        // exceed getScreenHeight.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    public static boolean useRealScreenHeight() {
        return hasNavigationBar();
    }

    public static boolean hasNavigationBar() {
        Resources res = Resources.getSystem();
        // Reads a framework bool resource by name; getIdentifier returns 0 when the device has no
        // such resource.
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        // A missing resource counts as no navigation bar.
        return id > 0 && res.getBoolean(id);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Falls back to 0 when the platform exposes no status-bar dimension.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 10dp at density 2.75 is
        // 27.5, which becomes 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // ---- empty checks and text ----

    public static boolean isNotEmpty(Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    public static boolean isListNotEmpty(Collection<?> list) {
        return isNotEmpty(list);
    }

    public static boolean isListEmpty(Collection<?> list) {
        return !isNotEmpty(list);
    }

    public static boolean hasItems(Collection<?> list) {
        return isNotEmpty(list);
    }

    public static boolean isStringNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    public static boolean hasText(String text) {
        return !TextUtils.isEmpty(text);
    }

    public static int toInt(String text) {
        try {
            // Spaces around the digits are trimmed first, so " 42 " gives 42.
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            // Null text (trim throws), an empty string, non-digits and values outside the int
            // range all give 0.
            return 0;
        }
    }

    public static <T> List<T> jsonToList(String json, Class<T> type) {
        // getParameterized builds the full List<type> type so Gson creates instances of the given
        // class instead of generic maps.
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, type).getType());
    }

    public static boolean isMobileNumber(String phone) {
        // Exactly 11 digits starting with 1; spaces, a "+" prefix or any other length fail.
        return phone != null && phone.matches("^1\\d{10}$");
    }

    public static boolean isValidPhone(String phone) {
        return isMobileNumber(phone);
    }

    // Shorter than 6, one repeated character, or a run of consecutive digits such as 123456
    public static boolean isSimplePassword(String password) {
        // Null or shorter than 6 characters always counts as simple.
        if (password == null || password.length() < 6) {
            return true;
        }
        boolean same = true;
        boolean up = true;
        boolean down = true;
        // Each adjacent pair can clear one of the three flags; whichever flag survives every pair
        // makes the password simple.
        for (int i = 1; i < password.length(); i++) {
            char prev = password.charAt(i - 1);
            char c = password.charAt(i);
            // Stays true only if every character equals the one before, e.g. "aaaaaa".
            same &= c == prev;
            // Stays true only for a rising run of consecutive digit characters, e.g. "123456": '2'
            // is '1'+1, and so on.
            up &= Character.isDigit(c) && c == prev + 1;
            // A falling run such as "654321" keeps this true; a mix like "123321" clears both up
            // and down.
            down &= Character.isDigit(c) && c == prev - 1;
        }
        return same || up || down;
    }

    // An 11-digit phone number as 138****1234; other names unchanged
    public static String formatUserName(String name) {
        if (isMobileNumber(name)) {
            // The first three and last four digits are kept: "13812345678" gives "138" + "****" +
            // "5678".
            return name.substring(0, 3) + "****" + name.substring(7);
        }
        return name;
    }

    public static SpannableStringBuilder highlight(String text, int color, int start, int end) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Out-of-range or empty spans are ignored and the text comes back unstyled; a null text
        // throws in the builder before this check is reached.
        if (start >= 0 && end <= text.length() && start < end) {
            // The span covers [start, end): "Hello" with 1 and 3 colors "el"; EXCLUSIVE_EXCLUSIVE
            // keeps text inserted at either edge uncolored.
            builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public static SpannableStringBuilder highlightText(String text, int color, int start, int end) {
        return highlight(text, color, start, end);
    }

    // ---- times ----

    public static long parseTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return -1L;
        }
        try {
            // A new formatter is made on each call because SimpleDateFormat keeps mutable state
            // between calls; the text is read in the device's default time zone.
            return new SimpleDateFormat(TIME_PATTERN, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            // Text that does not match the pattern gives -1, the same as blank text.
            return -1L;
        }
    }

    private static String format(String time, String pattern) {
        long millis = parseTime(time);
        // Unreadable input is handed back as it came, so the screen still shows the server's text.
        if (millis < 0) {
            return time;
        }
        // Only the shape changes: a full TIME_PATTERN string formatted with "HH:mm" keeps just the
        // hour and minute.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String formatTime(String time) {
        return format(time, "MM-dd HH:mm");
    }

    // With a pattern of its own (null: the default "MM-dd HH:mm")
    public static String formatTime(String time, String pattern) {
        return format(time, pattern == null ? "MM-dd HH:mm" : pattern);
    }

    public static String formatHourMinute(String time) {
        return format(time, "HH:mm");
    }

    public static int getDayOfMonth(String time) {
        long millis = parseTime(time);
        if (millis < 0) {
            return -1;
        }
        // The calendar uses the default time zone, matching how parseTime read the text.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static String getCurrentTime() {
        // Produces text in the same pattern parseTime reads, so the result can be fed back into
        // the comparisons.
        return new SimpleDateFormat(TIME_PATTERN, Locale.CHINA).format(new Date());
    }

    public static String getCurrentDateTime() {
        // Minute precision; this text has no seconds and does not match TIME_PATTERN, so parseTime
        // would reject it.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    // Now is at or after the given time
    public static boolean isTimeReached(String time) {
        long millis = parseTime(time);
        // Inclusive: at the exact moment the time counts as reached; unreadable time gives false.
        return millis >= 0 && System.currentTimeMillis() >= millis;
    }

    public static boolean isStarted(String startTime) {
        return isTimeReached(startTime);
    }

    public static boolean isTimeStarted(String startTime) {
        return isTimeReached(startTime);
    }

    // Now is after the given end time
    public static boolean isTimeExpired(String endTime) {
        long millis = parseTime(endTime);
        // Strict: at the exact end moment this is still false while isTimeValid is also false, so
        // neither holds at that one instant.
        return millis >= 0 && System.currentTimeMillis() > millis;
    }

    public static boolean isEnded(String endTime) {
        return isTimeExpired(endTime);
    }

    public static boolean isTimeOver(String endTime) {
        return isTimeExpired(endTime);
    }

    // Now is before the given end time
    public static boolean isTimeValid(String endTime) {
        long millis = parseTime(endTime);
        // Strictly before the end; unreadable end time counts as not valid.
        return millis >= 0 && System.currentTimeMillis() < millis;
    }

    // 0: not started yet, 1: running now, 2: over (or a time that cannot be read)
    public static int compareTime(String startTime, String endTime, String now) {
        // A blank now uses the device clock; a non-blank but unreadable now becomes -1, which lies
        // before any readable start and so yields 0.
        long current = TextUtils.isEmpty(now) ? System.currentTimeMillis() : parseTime(now);
        long start = parseTime(startTime);
        long end = parseTime(endTime);
        // Either bound unreadable means the window is treated as over.
        if (start < 0 || end < 0) {
            return 2;
        }
        // Start is inclusive: now equal to start already counts as running.
        if (current < start) {
            return 0;
        }
        // End is inclusive too, e.g. start 10:00, end 11:00, now 11:00 gives 1; one second later
        // gives 2.
        return current <= end ? 1 : 2;
    }

    // Entry is allowed from the start time for the given number of minutes
    public static boolean isWithinTimeLimit(String startTime, int limitMinutes) {
        long start = parseTime(startTime);
        long now = System.currentTimeMillis();
        // The window is [start, start + limit], with the minutes widened to long before
        // multiplying, e.g. 90 minutes is 5,400,000 ms; unreadable start gives false.
        return start >= 0 && now >= start && now <= start + limitMinutes * 60000L;
    }

    public static boolean isWithinExamTime(String startTime, int limitMinutes) {
        return isWithinTimeLimit(startTime, limitMinutes);
    }
}
