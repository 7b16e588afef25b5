/*
 * Checks under Robolectric that the app's SQLite helper, reached through its shared getInstance,
 * creates the course and question-bank tables on first open and stores rows under the contracts'
 * column names. Each test opens the database through the helper, and the @After method closes it
 * again.
 */
package com.gartalor.lite.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The local store the course and question-bank jobs rest on: the tables the contracts name exist
 * after the first open, and a row written under a contract's column names reads back.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseHelperTest {

    @After
    public void close() {
        // Runs after every test so the helper's shared database is closed before the next test
        // calls getInstance again.
        AppDatabaseHelper.closeDatabase();
    }

    @Test
    public void courseRowWrittenThroughContractReadsBack() {
        SQLiteDatabase db = AppDatabaseHelper.getInstance(ApplicationProvider.getApplicationContext()).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(CourseContract.CourseColumns.SERVER_ID, 42);
        values.put(CourseContract.CourseColumns.NAME, "Lesson 1");
        values.put(CourseContract.CourseColumns.TSTOP_URL, "http://localhost/1.m3u8");
        // Five billion is above the int maximum of 2,147,483,647, so reading it back with getLong
        // shows the column keeps a 64-bit value without truncation.
        values.put(CourseContract.CourseColumns.TOTAL_SIZE, 5_000_000_000L);
        // insert returns the new row id, or -1 when the write fails, so a result above 0 means the
        // row was stored.
        assertTrue(db.insert(CourseContract.TABLE_NAME, null, values) > 0);

        // The selection argument is passed as a String because this query API takes selection
        // arguments only as strings, so the id 42 goes in as "42".
        try (Cursor c = db.query(CourseContract.TABLE_NAME, null, CourseContract.CourseColumns.SERVER_ID + "=?",
                new String[]{"42"}, null, null, CourseContract.DEFAULT_SORT_ORDER)) {
            assertTrue(c.moveToFirst());
            assertEquals("Lesson 1", c.getString(c.getColumnIndexOrThrow(CourseContract.CourseColumns.NAME)));
            assertEquals("http://localhost/1.m3u8", c.getString(c.getColumnIndexOrThrow(CourseContract.CourseColumns.TSTOP_URL)));
            assertEquals(5_000_000_000L, c.getLong(c.getColumnIndexOrThrow(CourseContract.CourseColumns.TOTAL_SIZE)));
        }
    }

    @Test
    public void questionBankTablesExistWithContractColumns() {
        SQLiteDatabase db = AppDatabaseHelper.getInstance(ApplicationProvider.getApplicationContext()).getReadableDatabase();
        for (String table : new String[]{ChoosetikuContract.TABLE_NAME, ChoosetikuTypeContract.TABLE_NAME}) {
            // SELECT * on an empty table still gives a cursor with the column names, so these
            // checks need no rows; getColumnIndex returns -1 for a missing column.
            try (Cursor c = db.rawQuery("SELECT * FROM " + table, null)) {
                // The table name is the assertion message, so a failure shows which of the two
                // tables lacks _id.
                assertTrue(table, c.getColumnIndex("_id") >= 0);
            }
        }
        try (Cursor c = db.rawQuery("SELECT * FROM " + ChoosetikuContract.TABLE_NAME, null)) {
            assertTrue(c.getColumnIndex(ChoosetikuContract.ChoosetikuColumns.PRACTICE_TIME) >= 0);
        }
    }
}
