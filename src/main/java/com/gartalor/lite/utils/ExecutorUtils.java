package com.gartalor.lite.utils;

import java.util.concurrent.ExecutorService;

/**
 * Stops a screen's worker pool when the screen goes away.
 */
public class ExecutorUtils {

    public static void shutdown(ExecutorService executor) {
        if (executor != null && !executor.isShutdown()) {
            executor.shutdownNow();
        }
    }
}
