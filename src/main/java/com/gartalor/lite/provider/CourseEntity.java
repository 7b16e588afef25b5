/*
 * Holds one course row and writes it at CourseContract.CONTENT_URI. insert adds a row from the
 * fields, stamped with the current AppSettings.getUserGroupId(). updatePlayInfo later refreshes
 * that row's name, order and play details, finding it by serverId and the same group id. This
 * class writes the download fields only in insert.
 */
package com.gartalor.lite.provider;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.gartalor.lite.api.AppSettings;

import java.io.Serializable;

/**
 * Serialization works because every field is a primitive or a String.
 */
public class CourseEntity implements Serializable {
    /**
     * These six status values equal ChoosetikuTypeEntity's DOWNLOAD_ constants one for one, from 0
     * to 5.
     */
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_WAITING = 1;
    public static final int STATUS_RUNNING = 2;
    public static final int STATUS_PAUSED = 3;
    public static final int STATUS_COMPLETED = 4;
    public static final int STATUS_FAILED = 5;
    /**
     * Neither insert nor updatePlayInfo writes localId or iconPath.
     */
    public int localId;
    public int serverId;
    public int examId;
    public int subjectId;
    public int classtypeId;
    public int classId;
    public String downloadUrl;
    public String playUrl;
    public String tstopUrl;
    public int downloadStatus;
    public long totalSize;
    public long downloadSize;
    public String localPath;
    /**
     * Stored in play_time as a long by both insert and updatePlayInfo.
     */
    public long playTime;
    public String name;
    public int orderId;
    public String iconPath;

    public CourseEntity() {

    }

    public Uri insert(Context context) {
        if (context == null) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(CourseContract.CourseColumns.SERVER_ID, serverId);
        values.put(CourseContract.CourseColumns.EXAM_ID, examId);
        values.put(CourseContract.CourseColumns.SUBJECT_ID, subjectId);
        values.put(CourseContract.CourseColumns.CLASSTYPE_ID, classtypeId);
        values.put(CourseContract.CourseColumns.CLASS_ID, classId);
        values.put(CourseContract.CourseColumns.DOWNLOAD_URL, downloadUrl);
        values.put(CourseContract.CourseColumns.PLAY_URL, playUrl);
        values.put(CourseContract.CourseColumns.TSTOP_URL, tstopUrl);
        values.put(CourseContract.CourseColumns.DOWNLOAD_STATUS, downloadStatus);
        values.put(CourseContract.CourseColumns.DOWNLOAD_SIZE, downloadSize);
        values.put(CourseContract.CourseColumns.TOTAL_SIZE, totalSize);
        values.put(CourseContract.CourseColumns.LOCAL_PATH, localPath);
        values.put(CourseContract.CourseColumns.PLAY_TIME, playTime);
        values.put(CourseContract.CourseColumns.NAME, name);
        values.put(CourseContract.CourseColumns.USER, AppSettings.getUserGroupId());
        values.put(CourseContract.CourseColumns.ORDER_ID, orderId);
        return context.getContentResolver().insert(CourseContract.CONTENT_URI, values);
    }

    /**
     * Writes name, order_id, play_url, tstopurl and play_time; download_url, download_status, the
     * sizes and local_path keep their values, so refreshing the play details leaves the download
     * progress as it was.
     */
    public void updatePlayInfo(Context context) {
        if (context == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(CourseContract.CourseColumns.NAME, name);
        values.put(CourseContract.CourseColumns.ORDER_ID, orderId);
        values.put(CourseContract.CourseColumns.PLAY_URL, playUrl);
        values.put(CourseContract.CourseColumns.TSTOP_URL, tstopUrl);
        values.put(CourseContract.CourseColumns.PLAY_TIME, playTime);
        // The count of updated rows is discarded; when no row matches, nothing changes.
        context.getContentResolver().update(CourseContract.CONTENT_URI, values, CourseContract.CourseColumns.SERVER_ID + "=" + serverId + " and " + CourseContract.CourseColumns.USER + "='" + AppSettings.getUserGroupId()+"'", null);
    }
}
