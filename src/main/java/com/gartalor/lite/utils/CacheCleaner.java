/*
 * Deletes everything inside the internal and external cache directories, going down into
 * subdirectories, while the two cache directories themselves stay in place.
 */
package com.gartalor.lite.utils;

import android.content.Context;

import java.io.File;

/**
 * Empties the app's cache folders (internal and external) on logout.
 */
public class CacheCleaner {

    public static void clean(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // A directory is emptied first because File.delete removes only empty directories.
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
