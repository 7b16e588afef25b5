package com.gartalor.lite.utils;

import android.util.Log;

/**
 * Writes a debug line to the system log under the caller's tag.
 */
public class LogUtil {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
