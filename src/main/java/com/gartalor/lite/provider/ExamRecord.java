/*
 * Carries one exam's fields and writes them through ContentResolver to ExamContract.CONTENT_URI,
 * tagging rows with the current AppSettings user group id.
 */
package com.gartalor.lite.provider;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.provider.ExamContract.ExamColumns;

public class ExamRecord {
	public int serverId;
	public String name;
	public String userName;
	public int localId;
	public int orderId;

	/**
	 * Returns null when context is null; otherwise it returns what insert gives back. The user
	 * column takes AppSettings.getUserGroupId(), not the userName field, and localId is not
	 * written.
	 */
	public Uri insertExamRecord(Context context) {
		if (context == null)
			return null;

		ContentValues values = new ContentValues();
		values.put(ExamColumns.SERVER_ID, serverId);
		values.put(ExamColumns.NAME, name);
		values.put(ExamColumns.USER, AppSettings.getUserGroupId());
		values.put(ExamColumns.ORDER_ID, orderId);

		return context.getContentResolver().insert(ExamContract.CONTENT_URI,
				values);
	}

	public void updateExamRecord(Context context) {
		if (context == null)
			return;

		ContentValues values = new ContentValues();
		values.put(ExamColumns.NAME, name);
		values.put(ExamColumns.ORDER_ID, orderId);
		// Changes only name and order_id, and only in rows where server_id equals serverId and
		// user equals the current group id. For example, serverId 12 with group id 7 gives
		// server_id=12 and user='7'. The count of changed rows is ignored.
		context.getContentResolver().update(ExamContract.CONTENT_URI, values,
				ExamColumns.SERVER_ID + "=" + serverId + " and " + ExamColumns.USER + "='" + AppSettings.getUserGroupId() + "'", null);
	}
}
