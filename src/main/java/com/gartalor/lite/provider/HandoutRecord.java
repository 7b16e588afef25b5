/*
 * Mirrors one handoutdb row field for field and moves it into the provider at
 * HandoutContract.CONTENT_URI. insertHandoutRecord writes every field, including the download
 * progress columns. updateHandoutRecord rewrites only the descriptive fields, so download status,
 * flags, sizes and local path keep whatever the table already holds. An update finds its rows by
 * server_id together with the current AppSettings user group id.
 */
package com.gartalor.lite.provider;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.provider.HandoutContract.HandoutColumns;

public class HandoutRecord {

	/**
	 * long to match the LONG server_id column; it is also pasted into the update filter as a plain
	 * number.
	 */
	public long serverId;
	public int handoutId;
	public int subjectId;
    public int classType;
	public int classId;
	public int examId;
	public String examName;
	public int directoryId;
	public String directoryName;
	public String handoutName;
	public String handoutType;
    public String classTypeName;
    public String subjectName;
	public String downUrl;
	public String user;
	/**
	 * Stored as given in download_status. The STATE_ constants below hold the numbers 0 to 5 for
	 * each download stage.
	 */
	public int downloadStatus;
	public int isDown;
	public int isClick;
	public long totalSize;
	public long downloadSize;
	public String localPath;

    /** Download has not started */
    public static final int STATE_NONE = 0;

    /** Download is queued */
    public static final int STATE_PENDING = 1;

    /** Download is being downloaded */
    public static final int STATE_RUNNING = 2;

    /** Download has been paused */
    public static final int STATE_PAUSED = 3;

    /** Download is done */
    public static final int STATE_DONE = 4;

    /** Download has failed */
    public static final int STATE_FAILED = 5;

	/**
	 * Returns null when context is null. Unlike ExamRecord and TikuRecord, this method takes the
	 * user column from the user field, so updateHandoutRecord can only find the row later if user
	 * held the value that AppSettings.getUserGroupId() returns at that time.
	 */
	public Uri insertHandoutRecord(Context context) {
		if (context == null)
			return null;

		ContentValues values = new ContentValues();

		values.put(HandoutColumns.SERVER_ID, serverId);
		values.put(HandoutColumns.HANDOUT_ID, handoutId);
		values.put(HandoutColumns.SUBJECT_ID, subjectId);
		values.put(HandoutColumns.CLASS_TYPE, classType);
        values.put(HandoutColumns.CLASS_ID, classId);
        values.put(HandoutColumns.EXAM_ID, examId);
        values.put(HandoutColumns.EXAM_NAME, examName);
		values.put(HandoutColumns.DIRECTORY_ID, directoryId);
		values.put(HandoutColumns.DIRECTORY_NAME, directoryName);
		values.put(HandoutColumns.HANDOUT_NAME, handoutName);
		values.put(HandoutColumns.HANDOUT_TYPE, handoutType);
		values.put(HandoutColumns.SUBJECT_NAME, subjectName);
        values.put(HandoutColumns.CLASS_TYPE_NAME, classTypeName);
		values.put(HandoutColumns.DOWN_URL, downUrl);
		values.put(HandoutColumns.USER, user);
		values.put(HandoutColumns.DOWNLOAD_STATUS, downloadStatus);
		values.put(HandoutColumns.IS_DOWN, isDown);
		values.put(HandoutColumns.IS_CLICK, isClick);
		values.put(HandoutColumns.DOWNLOAD_SIZE, downloadSize);
		values.put(HandoutColumns.TOTAL_SIZE, totalSize);
		values.put(HandoutColumns.LOCAL_PATH, localPath);
		return context.getContentResolver().insert(HandoutContract.CONTENT_URI, values);
	}

	/**
	 * For example, serverId 305 with group id 7 gives the filter server_id=305 and user='7'. The
	 * user field is also written into matching rows, so a value that differs from the group id
	 * puts the row outside the next update's filter. Nothing happens when context is null, and the
	 * changed-row count is ignored.
	 */
	public void updateHandoutRecord(Context context) {
		if (context == null)
			return;
		ContentValues values = new ContentValues();

		values.put(HandoutColumns.SERVER_ID, serverId);
		values.put(HandoutColumns.HANDOUT_ID, handoutId);
		values.put(HandoutColumns.SUBJECT_ID, subjectId);
		values.put(HandoutColumns.CLASS_TYPE, classType);
		values.put(HandoutColumns.CLASS_ID, classId);
		values.put(HandoutColumns.DIRECTORY_ID, directoryId);
		values.put(HandoutColumns.DIRECTORY_NAME, directoryName);
        values.put(HandoutColumns.EXAM_ID, examId);
        values.put(HandoutColumns.EXAM_NAME, examName);
		values.put(HandoutColumns.HANDOUT_NAME, handoutName);
		values.put(HandoutColumns.HANDOUT_TYPE, handoutType);
		values.put(HandoutColumns.SUBJECT_NAME, subjectName);
        values.put(HandoutColumns.CLASS_TYPE_NAME, classTypeName);
		values.put(HandoutColumns.DOWN_URL, downUrl);
		values.put(HandoutColumns.USER, user);
		context.getContentResolver().update(HandoutContract.CONTENT_URI, values,
				HandoutColumns.SERVER_ID + "=" + serverId + " and "
						+ HandoutColumns.USER + "='" + AppSettings.getUserGroupId() + "'", null);
	}
}
