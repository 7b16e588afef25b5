/*
 * Holds one choosetikuType row in public fields and writes it at
 * ChoosetikuTypeContract.CONTENT_URI. insert adds a row from every field except extraData. insert3
 * adds a row and then stores extraData in data0. The two update methods rewrite either the
 * download state or the paper metadata of the rows matched by server_id and the current
 * AppSettings.getUserGroupId(). Fields are read only when a method runs, so they must be set
 * beforehand.
 */
package com.gartalor.lite.provider;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.gartalor.lite.api.AppSettings;

public class ChoosetikuTypeEntity {
    public int serverId;
    public int subjectId;
    public int examId;
    public int paperType;
    public int isFree;
    public int isGongkai;
    public int isKaoshi;
    public String examName;
    public String subjectName;
    public String paperName;
    public String paperTypeName;
    public String startKaishiTime;
    public String endKaishiTime;

    public String totalScore;
    public String passScore;
    public int downloadStatus;
    public int isDown;
    public long totalSize;
    public long downloadSize;
    public String localPath;
    /**
     * insert stores this as the user column, and insert3 matches on it. The update methods match
     * on the group id instead, so they find the row only when the two are equal.
     */
    public String user;
    public String time;
    public int isDoing;
    public int isClick;
    public String extraData;

    public static final int DOWNLOAD_IDLE = 0;
    public static final int DOWNLOAD_WAITING = 1;
    public static final int DOWNLOAD_RUNNING = 2;
    public static final int DOWNLOAD_PAUSED = 3;
    public static final int DOWNLOAD_COMPLETED = 4;
    public static final int DOWNLOAD_FAILED = 5;

    public ChoosetikuTypeEntity() {

    }

    /**
     * Returns null for a null context, otherwise whatever the resolver returns. data0 and data1
     * are not written, which is why insert3 adds data0 in a second step.
     */
    public Uri insert(Context context) {
        if (context == null) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(ChoosetikuTypeContract.ChoosetikuTypeColumns.SERVER_ID, serverId);
        values.put(ChoosetikuTypeContract.ChoosetikuTypeColumns.SUBJECT_ID, subjectId);
        values.put(ChoosetikuTypeContract.ChoosetikuTypeColumns.EXAM_ID, examId);
        values.put(ChoosetikuTypeContract.ChoosetikuTypeColumns.PAPER_TYPE, paperType);
        values.put(ChoosetikuTypeContract.ChoosetikuTypeColumns.IS_FREE, isFree);
        values.put(ChoosetikuTypeContract.ChoosetikuTypeColumns.IS_GONGKAI, isGongkai);
        values.put(ChoosetikuTypeContract.ChoosetikuTypeColumns.IS_KAOSHI, isKaoshi);
        values.put(ChoosetikuTypeContract.ChoosetikuTypeColumns.EXAM_NAME, examName);
        values.put(ChoosetikuTypeContract.ChoosetikuTypeColumns.PAPER_NAME, paperName);
        values.put(ChoosetikuTypeContract.ChoosetikuTypeColumns.PAPER_TYPE_NAME, paperTypeName);
        values.put(ChoosetikuTypeContract.ChoosetikuTypeColumns.STARTKAISHI_TIME, startKaishiTime);
        values.put(ChoosetikuTypeContract.ChoosetikuTypeColumns.ENDKAISHI_TIME, endKaishiTime);
        values.put(ChoosetikuTypeContract.ChoosetikuTypeColumns.SUBJECT_NAME, subjectName);
        values.put(ChoosetikuTypeContract.ChoosetikuTypeColumns.TOTAL_SCORE, totalScore);
        values.put(ChoosetikuTypeContract.ChoosetikuTypeColumns.PASS_SCORE, passScore);
        values.put(ChoosetikuTypeContract.ChoosetikuTypeColumns.DOWNLOAD_STATUS, downloadStatus);
        values.put(ChoosetikuTypeContract.ChoosetikuTypeColumns.IS_DOWN, isDown);
        values.put(ChoosetikuTypeContract.ChoosetikuTypeColumns.TOTAL_SIZE, totalSize);
        values.put(ChoosetikuTypeContract.ChoosetikuTypeColumns.DOWNLOAD_SIZE, downloadSize);
        values.put(ChoosetikuTypeContract.ChoosetikuTypeColumns.LOCAL_PATH, localPath);
        values.put(ChoosetikuTypeContract.ChoosetikuTypeColumns.USER, user);
        values.put(ChoosetikuTypeContract.ChoosetikuTypeColumns.TIME, time);
        values.put(ChoosetikuTypeContract.ChoosetikuTypeColumns.IS_DOING, isDoing);
        values.put(ChoosetikuTypeContract.ChoosetikuTypeColumns.IS_CLICK, isClick);
        return context.getContentResolver().insert(ChoosetikuTypeContract.CONTENT_URI, values);
    }

    /**
     * Like insert, and keeps extraData (the paper's IsGuoQi flag) in data0, where the paper lists
     * read it back.
     */
    public Uri insert3(Context context) {
        // insert already handles a null context; a non-null uri means context was non-null, so the
        // update below never runs with a null context.
        Uri uri = insert(context);
        if (uri != null) {
            ContentValues values = new ContentValues();
            values.put(ChoosetikuTypeContract.ChoosetikuTypeColumns.DATA0, extraData);
            // Matches on the user field rather than the group id, so it finds the row just
            // inserted even when the two differ. Any existing row with the same server_id and user
            // also receives this data0.
            context.getContentResolver().update(ChoosetikuTypeContract.CONTENT_URI, values,
                    ChoosetikuTypeContract.ChoosetikuTypeColumns.SERVER_ID + "=? and "
                            + ChoosetikuTypeContract.ChoosetikuTypeColumns.USER + "=?",
                    new String[]{String.valueOf(serverId), user});
        }
        return uri;
    }

    /**
     * Rewrites only download_status and isdown; total_size, download_size and local_path keep what
     * insert stored. server_id is put with the value it is matched on, so it does not change.
     */
    public void updateDownloadStatus(Context context) {
        if (context == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(ChoosetikuTypeContract.ChoosetikuTypeColumns.SERVER_ID, serverId);
        values.put(ChoosetikuTypeContract.ChoosetikuTypeColumns.DOWNLOAD_STATUS, downloadStatus);
        values.put(ChoosetikuTypeContract.ChoosetikuTypeColumns.IS_DOWN, isDown);
        context.getContentResolver().update(ChoosetikuTypeContract.CONTENT_URI, values, ChoosetikuTypeContract.ChoosetikuTypeColumns.SERVER_ID + "=" + serverId + " and " + ChoosetikuTypeContract.ChoosetikuTypeColumns.USER + "='" + AppSettings.getUserGroupId()+"'", null);
    }

    /**
     * Refreshes the paper metadata and the user column; the download fields, local_path, time,
     * isdoing, isclick and data0 are untouched. If user differs from the current group id, the
     * row's user column changes and later updates under the group id stop matching it.
     */
    public void updateExam(Context context) {
        if (context == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(ChoosetikuTypeContract.ChoosetikuTypeColumns.SERVER_ID, serverId);
        values.put(ChoosetikuTypeContract.ChoosetikuTypeColumns.SUBJECT_ID, subjectId);
        values.put(ChoosetikuTypeContract.ChoosetikuTypeColumns.EXAM_ID, examId);
        values.put(ChoosetikuTypeContract.ChoosetikuTypeColumns.PAPER_TYPE, paperType);
        values.put(ChoosetikuTypeContract.ChoosetikuTypeColumns.IS_FREE, isFree);
        values.put(ChoosetikuTypeContract.ChoosetikuTypeColumns.IS_GONGKAI, isGongkai);
        values.put(ChoosetikuTypeContract.ChoosetikuTypeColumns.IS_KAOSHI, isKaoshi);
        values.put(ChoosetikuTypeContract.ChoosetikuTypeColumns.EXAM_NAME, examName);
        values.put(ChoosetikuTypeContract.ChoosetikuTypeColumns.PAPER_NAME, paperName);
        values.put(ChoosetikuTypeContract.ChoosetikuTypeColumns.PAPER_TYPE_NAME, paperTypeName);
        values.put(ChoosetikuTypeContract.ChoosetikuTypeColumns.STARTKAISHI_TIME, startKaishiTime);
        values.put(ChoosetikuTypeContract.ChoosetikuTypeColumns.ENDKAISHI_TIME, endKaishiTime);
        values.put(ChoosetikuTypeContract.ChoosetikuTypeColumns.SUBJECT_NAME, subjectName);
        values.put(ChoosetikuTypeContract.ChoosetikuTypeColumns.TOTAL_SCORE, totalScore);
        values.put(ChoosetikuTypeContract.ChoosetikuTypeColumns.PASS_SCORE, passScore);
        values.put(ChoosetikuTypeContract.ChoosetikuTypeColumns.USER, user);
        // The count of updated rows is discarded; with no match nothing is written.
        context.getContentResolver().update(ChoosetikuTypeContract.CONTENT_URI, values, ChoosetikuTypeContract.ChoosetikuTypeColumns.SERVER_ID + "=" + serverId + " and " + ChoosetikuTypeContract.ChoosetikuTypeColumns.USER + "='" + AppSettings.getUserGroupId()+"'", null);
    }
}
