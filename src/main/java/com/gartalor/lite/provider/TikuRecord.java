/*
 * Holds one tiku row's values and writes them through ContentResolver to TikuContract.CONTENT_URI.
 * Inserts set the user column from AppSettings.getUserGroupId(), and updates match rows by that
 * same id.
 */
package com.gartalor.lite.provider;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.provider.TikuContract.TikuColumns;

public class TikuRecord {
	public int localId;
	public int serverId;
	public int examId;
	public int subjectId;
	public String paperType;
	public String paperName;
	public int score;
	public int pass;
	public String time;
	public int madeNum;
	public int allNum;
	public String userName;

	/**
	 * Writes eleven columns and returns the resolver's result, or returns null without inserting
	 * when context is null. localId and userName are not written.
	 */
	public Uri insertTikuRecord(Context context) {
		if (context == null)
			return null;

		ContentValues values = new ContentValues();
		values.put(TikuColumns.SERVER_ID, serverId);
		values.put(TikuColumns.EXAM_ID, examId);
		values.put(TikuColumns.SUBJECT_ID, subjectId);
		values.put(TikuColumns.PAPER_TYPE, paperType);
		values.put(TikuColumns.PAPER_NAME, paperName);
		values.put(TikuColumns.SCORE, score);
		values.put(TikuColumns.PASS, pass);
		values.put(TikuColumns.TIME, time);
		values.put(TikuColumns.MADE_NUM, madeNum);
		values.put(TikuColumns.ALL_NUM, allNum);
		values.put(TikuColumns.USER, AppSettings.getUserGroupId());

		return context.getContentResolver().insert(TikuContract.CONTENT_URI,
				values);
	}

	/**
	 * Changes time and made_num in rows whose server_id and user match. server_id is rewritten
	 * with the value the filter already requires, so it stays the same. For example, serverId 40
	 * with group id 7 gives server_id=40 and user='7'.
	 */
	public void updateTikuRecord(Context context) {
		if (context == null)
			return;

		ContentValues values = new ContentValues();
		values.put(TikuColumns.SERVER_ID, serverId);
		values.put(TikuColumns.TIME, time);
		values.put(TikuColumns.MADE_NUM, madeNum);
		context.getContentResolver().update(TikuContract.CONTENT_URI, values,
				TikuColumns.SERVER_ID + "=" + serverId + " and "
						+ TikuColumns.USER + "='" + AppSettings.getUserGroupId() + "'", null);
	}
}
