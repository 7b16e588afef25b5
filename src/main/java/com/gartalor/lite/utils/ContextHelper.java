/*
 * Wraps one private SharedPreferences file in static typed getters and setters, all reached
 * through the application context stored by init. Every call reopens the file by name through
 * prefs(), so init must run before any other method while appContext is still null. Writes use
 * apply, which updates memory at once and saves to disk in the background. The URL getters fall
 * back to fixed default hosts whenever the stored value is missing or empty.
 */
package com.gartalor.lite.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The settings store behind AppSettings: one SharedPreferences file, opened with the application
 * context that ZYApplication hands over at start. A flag never written reads as true (the
 * first-run flags rely on that), a number never written as -1.
 */
public class ContextHelper {

    private static final String PREFS_NAME = "zy_settings";
    // Hosts used while no base URL is stored; the base_url setting points the app elsewhere.
    private static final String DEFAULT_URL = "https://api.courses.example/";
    private static final String DEFAULT_AUDIO_URL = "https://oss.courses.example/";
    private static final String DEFAULT_STS_URL = "https://sts.courses.example/";
    private static final String DEFAULT_OTHER_URL = "https://m.courses.example/";

    private static Context appContext;

    public static void init(Context context) {
        // Keeps the application context when there is one, so a passed Activity is not held by
        // this static field.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return appContext;
    }

    private static SharedPreferences prefs() {
        // MODE_PRIVATE keeps the file readable by this app only.
        return appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        // Unwritten flags read as true here; getBooleanOrDefault lets a caller pick another
        // default.
        return prefs().getBoolean(key, true);
    }

    public static boolean getBooleanOrDefault(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static Integer getInteger(String key) {
        // An unwritten key reads as 0, boxed into an Integer.
        return prefs().getInt(key, 0);
    }

    public static int getIntOrDefault(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static long getLong(String key) {
        return prefs().getLong(key, 0L);
    }

    public static void putFloat(String key, float value) {
        prefs().edit().putFloat(key, value).apply();
    }

    public static float getFloat(String key) {
        return prefs().getFloat(key, 0f);
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    public static String getUrl(String key) {
        return getStringOr(key, DEFAULT_URL);
    }

    public static String getAudioUrl(String key) {
        return getStringOr(key, DEFAULT_AUDIO_URL);
    }

    public static String getStsUrl(String key) {
        return getStringOr(key, DEFAULT_STS_URL);
    }

    public static String getOtherUrl(String key) {
        return getStringOr(key, DEFAULT_OTHER_URL);
    }

    private static String getStringOr(String key, String defValue) {
        String value = prefs().getString(key, "");
        // Missing and empty both count as unset: a stored "" for the key still yields the default
        // host.
        return TextUtils.isEmpty(value) ? defValue : value;
    }
}
