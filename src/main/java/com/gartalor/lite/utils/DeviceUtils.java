package com.gartalor.lite.utils;

import android.content.Context;

import com.gartalor.lite.analytics.DeviceInfo;

/**
 * The device id the login requests send (see DeviceInfo).
 */
public class DeviceUtils {

    public static String getDeviceId(Context context) {
        return DeviceInfo.getDeviceId(context);
    }
}
