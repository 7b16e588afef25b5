/*
 * Holds one class row and writes it at ClassContract.CONTENT_URI. insert adds a row stamped with
 * the current AppSettings.getUserGroupId(). updateName later changes that row's name and order_id,
 * finding it by serverId and the same group id, so the two calls meet only while the group id has
 * not changed between them.
 */
package com.gartalor.lite.provider;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.gartalor.lite.api.AppSettings;

public class ClassEntity {
    /**
     * Neither insert nor updateName writes localId or iconPath.
     */
    public int localId;
    public int serverId;
    public int examId;
    public int subjectId;
    public int classtypeId;
    public String name;
    public int orderId;
    public String iconPath;

    public ClassEntity() {

    }

    public Uri insert(Context context) {
        if (context == null) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(ClassContract.ClassColumns.SERVER_ID, serverId);
        values.put(ClassContract.ClassColumns.EXAM_ID, examId);
        values.put(ClassContract.ClassColumns.SUBJECT_ID, subjectId);
        values.put(ClassContract.ClassColumns.CLASSTYPE_ID, classtypeId);
        values.put(ClassContract.ClassColumns.NAME, name);
        values.put(ClassContract.ClassColumns.USER, AppSettings.getUserGroupId());
        values.put(ClassContract.ClassColumns.ORDER_ID, orderId);
        return context.getContentResolver().insert(ClassContract.CONTENT_URI, values);
    }

    public void updateName(Context context) {
        if (context == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(ClassContract.ClassColumns.NAME, name);
        values.put(ClassContract.ClassColumns.ORDER_ID, orderId);
        // The count of updated rows is discarded; with no match nothing changes.
        context.getContentResolver().update(ClassContract.CONTENT_URI, values, ClassContract.ClassColumns.SERVER_ID + "=" + serverId + " and " + ClassContract.ClassColumns.USER + "='" + AppSettings.getUserGroupId()+"'", null);
    }
}
