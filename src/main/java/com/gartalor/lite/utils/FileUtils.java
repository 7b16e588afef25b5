/*
 * Checks handout file types against a fixed extension list, and opens a local file in whichever
 * app handles its MIME type through a FileProvider content URI.
 */
package com.gartalor.lite.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Handout files: which types the reader opens, and handing a file to another app.
 */
public class FileUtils {

    private static final String[] SUPPORTED = {"pdf", "doc", "docx", "ppt", "pptx", "xls", "xlsx", "txt"};

    public static boolean isSupportedType(String fileType) {
        if (fileType == null) {
            return false;
        }
        // One leading dot is dropped and case is ignored, so ".PDF" matches "pdf"; null gives
        // false.
        String type = fileType.startsWith(".") ? fileType.substring(1) : fileType;
        for (String supported : SUPPORTED) {
            if (supported.equalsIgnoreCase(type)) {
                return true;
            }
        }
        return false;
    }

    // Opens the file in another app; false when no app takes it
    public static boolean openWithOtherApp(String filePath, Context context) {
        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        // The authority must match the app's declared FileProvider and the file must lie under its
        // configured paths, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, "com.gartalor.lite.fileProvider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mime == null ? "*/*" : mime);
        // The read grant lets the receiving app open the content URI; NEW_TASK allows starting
        // from a non-Activity context.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
