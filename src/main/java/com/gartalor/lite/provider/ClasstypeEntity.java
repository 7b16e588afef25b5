/*
 * Holds one classtype row and writes it at ClasstypeContract.CONTENT_URI. insert stamps the new
 * row with the current AppSettings.getUserGroupId(). updateName later finds that row by serverId
 * and the same group id, and rewrites its name and order_id.
 */
package com.gartalor.lite.provider;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.gartalor.lite.api.AppSettings;

public class ClasstypeEntity {
    /**
     * Neither method writes localId or iconPath.
     */
    public int localId;
    public int serverId;
    public int examId;
    public int subjectId;
    public String name;
    public int orderId;
    public String iconPath;

    public ClasstypeEntity() {

    }

    public Uri insert(Context context) {
        if (context == null) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(ClasstypeContract.ClasstypeColumns.SERVER_ID, serverId);
        values.put(ClasstypeContract.ClasstypeColumns.EXAM_ID, examId);
        values.put(ClasstypeContract.ClasstypeColumns.SUBJECT_ID, subjectId);
        values.put(ClasstypeContract.ClasstypeColumns.NAME, name);
        values.put(ClasstypeContract.ClasstypeColumns.USER, AppSettings.getUserGroupId());
        values.put(ClasstypeContract.ClasstypeColumns.ORDER_ID, orderId);
        return context.getContentResolver().insert(ClasstypeContract.CONTENT_URI, values);
    }

    public void updateName(Context context) {
        if (context == null) {
            return;
        }
        ContentValues values = new ContentValues();
        // server_id is put with the same value the where clause matches on, so only name and
        // order_id actually change.
        values.put(ClasstypeContract.ClasstypeColumns.SERVER_ID, serverId);
        values.put(ClasstypeContract.ClasstypeColumns.NAME, name);
        values.put(ClasstypeContract.ClasstypeColumns.ORDER_ID, orderId);
        // The count of updated rows is discarded; with no match nothing changes.
        context.getContentResolver().update(ClasstypeContract.CONTENT_URI, values, ClasstypeContract.ClasstypeColumns.SERVER_ID + "=" + serverId + " and " + ClasstypeContract.ClasstypeColumns.USER + "='" + AppSettings.getUserGroupId()+"'", null);
    }
}
