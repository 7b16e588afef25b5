/*
 * Creates and hands out the app's SQLite database through one shared SQLiteOpenHelper. getInstance
 * builds the helper once and returns that same object afterwards. SQLiteOpenHelper calls onCreate
 * the first time the file is opened with no version stored, and onCreate runs the six create
 * methods that build the chooseclass, choosetikuType, choosetiku, buycourse, handoutdb and course
 * tables. closeDatabase closes the shared helper under the same class lock that getInstance uses
 * to create it. checkColumnExists reads the stored CREATE text from sqlite_master to tell whether
 * a column name appears in a table.
 */
package com.gartalor.lite.provider;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.gartalor.lite.utils.LogUtil;

public class AppDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Tag that onUpgrade passes to LogUtil.log.
     */
    private static final String TAG = "ZYDatabaseHelper";

    /**
     * The file name and schema version are handed to SQLiteOpenHelper. Raising the version makes
     * it call onUpgrade on the next open of an existing file, while onCreate only runs for a file
     * with no version yet.
     */
    private static final String DATABASE_NAME = "XWJYFAST.db3";
    private static final int DATABASE_VERSION = 1;

    // Singleton instance
    private static AppDatabaseHelper instance = null;
    private Context context;

    /**
     * The file is not opened here. SQLiteOpenHelper opens it lazily on the first
     * getReadableDatabase or getWritableDatabase call, and that is when onCreate or onUpgrade
     * runs.
     */
    public AppDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * _id INTEGER PRIMARY KEY makes _id an alias of SQLite's rowid, so an insert that leaves it
     * out gets the next id automatically. IF NOT EXISTS lets the statement run again on a file
     * that already has the table without raising an error. The other create methods follow the
     * same pattern.
     */
    private void createChooseClassTable(SQLiteDatabase db) {
        // LONG is not an SQLite type keyword, so under SQLite's affinity rules those columns get
        // NUMERIC affinity, and whole numbers written to them are stored as integers.
        String sql = "CREATE TABLE IF NOT EXISTS chooseclass (_id INTEGER PRIMARY KEY,"
                + "server_id INTEGER,"
                + "subject_id INTEGER,"
                + "class_type INTEGER,"
                + "class_id INTEGER,"
                + "exam_id INTEGER,"
                + "exam_name TEXT,"
                + "lesson_name TEXT,"
                + "subject_name TEXT,"
                + "class_type_name TEXT,"
                + "play_time INTEGER,"
                + "shichang TEXT,"
                + "tstopurl TEXT,"
                + "download_status INTEGER,"
                + "local_path TEXT,"
                + "download_size LONG,"
                + "total_size LONG,"
                + "user TEXT,"
                + "isdown INTEGER,"
                + "isclick INTEGER,"
                + "order_id INTEGER,"
                + "data0 TEXT,"
                + "data1 TEXT,"
                + "data2 TEXT,"
                + "data3 TEXT,"
                + "data4 TEXT,"
                + "data5 TEXT," + "data6 TEXT);";
        db.execSQL(sql);
    }

    /**
     * startkaishi_time, endkaishi_time, total_score and pass_score are TEXT, so any SQL comparison
     * or ORDER BY on them works on strings: '90' sorts after '100'.
     */
    private void createChooseTikuTypeTable(SQLiteDatabase db) {
        String sql = "CREATE TABLE IF NOT EXISTS choosetikuType (_id INTEGER PRIMARY KEY,"
                + "server_id INTEGER,"
                + "subject_id INTEGER,"
                + "paper_type INTEGER,"
                + "exam_id INTEGER,"
                + "isfree INTEGER,"
                + "isgongkai INTEGER,"
                + "iskaoshi INTEGER,"
                + "exam_name TEXT,"
                + "paper_name TEXT,"
                + "isdoing INTEGER,"
                + "isclick INTEGER,"
                + "subject_name TEXT,"
                + "paper_type_name TEXT,"
                + "startkaishi_time TEXT,"
                + "endkaishi_time TEXT,"
                + "total_score TEXT,"
                + "pass_score TEXT,"
                + "download_status INTEGER,"
                + "isdown INTEGER,"
                + "total_size LONG,"
                + "download_size LONG,"
                + "local_path TEXT,"
                + "time TEXT,"
                + "user TEXT,"
                + "data0 TEXT,"
                + "data1 TEXT);";
        db.execSQL(sql);
    }

    /**
     * shichang is INTEGER here, while chooseclass declares a column of the same name as TEXT, so
     * values read back from the two tables can differ in storage class.
     */
    private void createChooseTikuTable(SQLiteDatabase db) {
        String sql = "CREATE TABLE IF NOT EXISTS choosetiku (_id INTEGER PRIMARY KEY,"
                + "server_id INTEGER,"
                + "parent_id INTEGER,"
                + "subject_id INTEGER,"
                + "paper_id INTEGER,"
                + "subject_type INTEGER,"
                + "shoucang_id INTEGER,"
                + "shichang INTEGER,"
                + "current_timu INTEGER,"
                + "current_index INTEGER,"
                + "choice_num INTEGER,"
                + "subject_name TEXT,"
                + "paper_type_name TEXT,"
                + "subject_type_name TEXT,"
                + "timu_content TEXT,"
                + "timu_choice TEXT,"
                + "timu_answer TEXT,"
                + "user_answer TEXT,"
                + "user_score TEXT,"
                + "timu_explain TEXT,"
                + "score TEXT,"
                + "isxiaoti INTEGER,"
                + "user TEXT,"
                + "data0 TEXT,"
                + "data1 TEXT);";
        db.execSQL(sql);
    }

    /**
     * ClassId, DirectoryId and SubjectId are TEXT here while ExamId is INTEGER. The column names
     * use CamelCase, unlike the other tables, although SQLite matches column names without regard
     * to case.
     */
    private void createBuyCourseTable(SQLiteDatabase db) {
        String sql = "CREATE TABLE IF NOT EXISTS buycourse (_id INTEGER PRIMARY KEY,"
                + "server_id INTEGER,"
                + "ClassId TEXT,"
                + "ClassName TEXT,"
                + "DirectoryId TEXT,"
                + "DirectoryName TEXT,"
                + "ExamId INTEGER,"
                + "ExamName TEXT,"
                + "SubjectId TEXT,"
                + "SubjectName TEXT,"
                + "type INTEGER,"
                + "user TEXT,"
                + "data0 TEXT,"
                + "data1 TEXT,"
                + "data2 TEXT,"
                + "data3 TEXT,"
                + "data4 TEXT);";
        db.execSQL(sql);
    }

    /**
     * Every column here matches one HandoutContract.HandoutColumns constant by name. server_id is
     * LONG to hold HandoutRecord's long serverId, so renaming a column means changing the matching
     * constant as well.
     */
    private void createHandoutTable(SQLiteDatabase db) {
        String sql = "CREATE TABLE IF NOT EXISTS handoutdb (_id INTEGER PRIMARY KEY,"
                + "server_id LONG,"
                + "handout_id INTEGER,"
                + "subject_id INTEGER,"
                + "class_type INTEGER,"
                + "class_id INTEGER,"
                + "exam_id INTEGER,"
                + "exam_name TEXT,"
                + "directory_id INTEGER,"
                + "directory_name TEXT,"
                + "handout_name TEXT,"
                + "handout_type TEXT,"
                + "class_type_name TEXT,"
                + "down_url TEXT,"
                + "download_status INTEGER,"
                + "local_path TEXT,"
                + "download_size LONG,"
                + "total_size LONG,"
                + "user TEXT,"
                + "is_down INTEGER,"
                + "is_click INTEGER,"
                + "subject_name TEXT,"
                + "data0 TEXT,"
                + "data1 TEXT,"
                + "data2 TEXT,"
                + "data3 TEXT,"
                + "data4 TEXT,"
                + "data5 TEXT," + "data6 TEXT);";
        db.execSQL(sql);
    }

    /**
     * play_time is LONG here but INTEGER in chooseclass; whole numbers end up with integer storage
     * in both.
     */
    private void createCourseTable(SQLiteDatabase db) {
        String sql = "CREATE TABLE IF NOT EXISTS course (_id INTEGER PRIMARY KEY,"
                + "server_id INTEGER,"
                + "user TEXT,"
                + "exam_id INTEGER,"
                + "subject_id INTEGER,"
                + "classtype_id INTEGER,"
                + "class_id INTEGER,"
                + "download_url TEXT,"
                + "play_url TEXT,"
                + "tstopurl TEXT,"
                + "name TEXT,"
                + "icon_path TEXT,"
                + "order_id INTEGER,"
                + "download_status INTEGER,"
                + "download_size LONG,"
                + "total_size LONG,"
                + "play_time LONG,"
                + "local_path TEXT,"
                + "data0 TEXT,"
                + "data1 TEXT,"
                + "data2 TEXT,"
                + "data3 TEXT,"
                + "data4 TEXT);";
        db.execSQL(sql);
    }

	/**
	 * This runs inside the transaction SQLiteOpenHelper opens for a new file. If any CREATE fails,
	 * the exception rolls back every table and no version is recorded, so the next open tries
	 * onCreate again. No table refers to another, so the order of the six calls does not matter.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
        createChooseClassTable(db);
        createChooseTikuTypeTable(db);
        createChooseTikuTable(db);
        createBuyCourseTable(db);
        createHandoutTable(db);
        createCourseTable(db);
	}

    /**
     * Does nothing before getInstance has run. instance stays set, so getInstance keeps returning
     * the same helper, and SQLiteOpenHelper reopens the file on the next getReadableDatabase or
     * getWritableDatabase call.
     */
    public static synchronized void closeDatabase() {
        if (instance != null) {
            instance.close();
        }
    }

    /**
     * Only writes a log line. No statement runs on db, so an existing file keeps its tables and
     * rows, and SQLiteOpenHelper then records newVersion.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtil.log(TAG, "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
    }

    // Singleton instance
    public static AppDatabaseHelper getInstance(Context context) {
        // The first call creates the helper with its context, and every later call returns that
        // object, ignoring the context it is passed. The second null check inside the class lock
        // stops two threads that both saw null from each building a helper.
        if (instance == null) {
            synchronized (AppDatabaseHelper.class) {
                if (instance == null) {
                    instance = new AppDatabaseHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Finds the sqlite_master row whose name is tableName and whose CREATE text contains
     * columnName anywhere, so any substring counts: 'time' is found in chooseclass through
     * play_time. LIKE ignores ASCII case, and a '%' or '_' inside columnName acts as a wildcard.
     * Any exception yields false.
     */
    private boolean checkColumnExists(SQLiteDatabase db, String tableName, String columnName) {
        Cursor cursor = null;
        boolean result = false;
        try {
            cursor = db.rawQuery(
                    "select * from sqlite_master where name = ? and sql like ?",
                    new String[]{tableName, "%" + columnName + "%"});
            if (null != cursor && cursor.moveToFirst()) {
                result = true;
            }
        } catch (Exception e) {
            String message = "checkColumnExists2..." + e.getMessage();
        } finally {
            // Runs on both the normal path and the exception path, so the cursor is closed either
            // way.
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
                cursor = null;
            }
        }
        return result;
    }
}
