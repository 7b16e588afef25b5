package com.gartalor.lite.utils;

import android.content.Context;
import android.os.Build;

import com.gartalor.lite.analytics.DeviceInfo;

/**
 * Device id and model text sent with playback error reports.
 */
public class DeviceUtils2 {

    public static String getDeviceId(Context context) {
        return DeviceInfo.getDeviceId(context);
    }

    public static String getDeviceInfo(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }
}
