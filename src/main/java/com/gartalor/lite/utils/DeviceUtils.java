package com.gartalor.lite.utils;

import android.content.Context;

import apk.channel.reader.util.ChannelUtils;

/**
 * The channel package number (QuDaoBao) that login and register send: the app's channel when it
 * is a number, otherwise 0.
 */
public class DeviceUtils {

    public static int getDeviceId(Context context) {
        try {
            return Integer.parseInt(ChannelUtils.getChannel(context).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
