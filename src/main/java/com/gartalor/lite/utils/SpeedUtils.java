/*
 * Static fields hold the byte count and clock time of the previous call, so each call reports the
 * average rate since then. The first call always reports 0K/s, because lastBytes starts at -1. The
 * method is synchronized so that two callers cannot interleave those updates.
 */
package com.gartalor.lite.utils;

import android.net.TrafficStats;

import java.util.Locale;

/**
 * Download speed of the app, from the bytes received since the previous call.
 */
public class SpeedUtils {

    private static long lastBytes = -1;
    private static long lastTime;

    public static synchronized String getCurrentSpeed() {
        long bytes = TrafficStats.getUidRxBytes(android.os.Process.myUid());
        long now = System.currentTimeMillis();
        long speed = 0;
        if (lastBytes >= 0 && bytes >= lastBytes && now > lastTime) {
            // Example: 512000 bytes over 500 ms gives 1024000 bytes/s, which is below 1048576, so
            // the text is 1000K/s.
            speed = (bytes - lastBytes) * 1000 / (now - lastTime);
        }
        lastBytes = bytes;
        lastTime = now;
        if (speed >= 1024 * 1024) {
            return String.format(Locale.US, "%.1fM/s", speed / (1024f * 1024f));
        }
        return speed / 1024 + "K/s";
    }
}
