/*
 * Maps each request's authority to a table name through a fixed map, then runs the query, insert,
 * update or delete on the helper's writable database; a trailing numeric path segment narrows the
 * operation to that _id. Writes notify observers of the request URI and query cursors watch it, so
 * lists built on them refresh after changes. An unknown authority makes every URI-taking method
 * throw IllegalArgumentException.
 */
package com.gartalor.lite.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The content provider behind the table contracts: each authority stands for one table of
 * AppDatabaseHelper (content://AUTHORITY/table for all rows, .../table/ID for one row). The
 * manifest registers it for all the authorities below.
 */
public class AppProvider extends ContentProvider {

    /**
     * Filled once in the static block and only read afterwards.
     */
    private static final Map<String, String> TABLES = new HashMap<>();

    static {
        TABLES.put(ChoosetikuContract.AUTHORITY, "choosetiku");
        TABLES.put(ChoosetikuTypeContract.AUTHORITY, "choosetikuType");
        TABLES.put(HandoutContract.AUTHORITY, "handoutdb");
        TABLES.put(CourseContract.AUTHORITY, "course");
        TABLES.put(DownloadTable.AUTHORITY, DownloadTable.TABLE_NAME);
    }

    /**
     * Each operation, reads included, asks the helper for the writable database.
     */
    private SQLiteDatabase db() {
        return AppDatabaseHelper.getInstance(getContext()).getWritableDatabase();
    }

    private static String table(Uri uri) {
        String table = TABLES.get(uri.getAuthority());
        if (table == null) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return table;
    }

    // For .../table/ID the row id is added to the selection
    private static String where(Uri uri, String selection) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() >= 2 && TextUtils.isDigitsOnly(segments.get(segments.size() - 1))) {
            // Parsed as a long so only a number enters the SQL; digits too long for a long throw
            // NumberFormatException.
            String idWhere = "_id=" + Long.parseLong(segments.get(segments.size() - 1));
            // The caller's selection is bracketed so an OR in it cannot get past the id test: a=1
            // or b=2 on id 7 gives _id=7 and (a=1 or b=2).
            return TextUtils.isEmpty(selection) ? idWhere : idWhere + " and (" + selection + ")";
        }
        return selection;
    }

    @Override
    public boolean onCreate() {
        // Nothing is opened here; the database is reached on the first operation.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Through a query builder, as providers do: it puts the selection in brackets, which
        // the download list's "...)group by (subject_id" selection counts on
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(table(uri));
        Cursor cursor = builder.query(db(), projection, where(uri, selection), selectionArgs, null, null, sortOrder);
        // Lets notifyChange from insert, update and delete on this URI reach whoever holds this
        // cursor.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Every table reports a directory type, even for a .../ID URI; the course table gives
        // vnd.android.cursor.dir/vnd.gartalor.course.
        return "vnd.android.cursor.dir/vnd.gartalor." + table(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db().insert(table(uri), null, values);
        // SQLiteDatabase.insert returns -1 on failure; then null comes back and nothing is
        // notified.
        if (id < 0) {
            return null;
        }
        getContext().getContentResolver().notifyChange(uri, null);
        // The new row's URI is the request URI plus its id: .../course with id 12 gives
        // .../course/12.
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = db().delete(table(uri), where(uri, selection), selectionArgs);
        // Observers are told even when no row was deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = db().update(table(uri), values, where(uri, selection), selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
