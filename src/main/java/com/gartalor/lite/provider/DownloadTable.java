package com.gartalor.lite.provider;

import android.net.Uri;

/**
 * The chooseclass table (course lesson downloads, see CourseRecord) as AppProvider serves it.
 */
public class DownloadTable {

    public static final String AUTHORITY = "com.gartalor.lite.provider.download";
    public static final String TABLE_NAME = "chooseclass";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME);
}
