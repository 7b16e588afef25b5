package com.gartalor.lite.utils;

import android.util.Log;

/**
 * Log output of the screens, under the tag given (or "Logger" when it is empty).
 */
public class Logger {

    private static String tag(String tag) {
        return tag == null || tag.isEmpty() ? "Logger" : tag;
    }

    public static void log(String tag, String msg) {
        Log.d(tag(tag), String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag(tag), String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag(tag), String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag(tag), String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag(tag), String.valueOf(msg));
    }
}
