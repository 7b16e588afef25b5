/*
 * Wraps the app's SQLite tables in static helpers that scope reads and writes to the current user
 * group. The private query, update, delete and any helpers, and the records, papers and questions
 * list builders, append "and user=?" with user() as the last bind argument, so callers pass only
 * their own conditions and values in order; clearDatabase is the one method here that works on
 * rows without that scope. Rows are mapped into CourseRecord, ChoosetikuTypeEntity,
 * ChoosetikuEntity and HandoutRecord objects, and the grouped list queries keep one row per group.
 * Many public methods are alternative names that forward to one implementation. The class keeps no
 * state and fetches the writable database on each operation.
 */
package com.gartalor.lite.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.ZYLogin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes the local tables AppDatabaseHelper creates, always for the logged-in user
 * group: buycourse (the user's exam categories, see ChannelItem), chooseclass (course lessons and
 * their downloads, see CourseRecord), choosetikuType (question bank papers and their downloads),
 * choosetiku (the questions of a paper with the user's answers) and handoutdb (handouts).
 * Download states: 0 none, 1 waiting, 2 downloading, 3 paused, 4 done, 5 stopped.
 */
public class CourseDao {

    /**
     * Package-private so ChannelItem writes buycourse through the same name; each constant must
     * match the table name AppDatabaseHelper creates, or every query on it fails.
     */
    static final String TABLE_BUY = "buycourse";
    static final String TABLE_CLASS = "chooseclass";
    static final String TABLE_PAPER = "choosetikuType";
    static final String TABLE_QUESTION = "choosetiku";
    static final String TABLE_HANDOUT = "handoutdb";

    /**
     * Called once per operation rather than held in a field, so every helper goes through
     * AppDatabaseHelper.getInstance on each call.
     */
    static SQLiteDatabase db(Context context) {
        return AppDatabaseHelper.getInstance(context).getWritableDatabase();
    }

    /**
     * Falls back to the empty string when no group id is set, so no null reaches the bind
     * arguments and rows written then carry user '', which clearDatabase later removes.
     */
    static String user() {
        String user = AppSettings.getUserGroupId();
        return user == null ? "" : user;
    }

    /**
     * String.valueOf turns each int, long or String value into the text bind argument SQLite
     * expects; a null entry becomes the text "null", not SQL NULL.
     */
    private static String[] args(Object... values) {
        String[] result = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = String.valueOf(values[i]);
        }
        return result;
    }

    /**
     * The user condition is appended after the caller's clause, so its value must be the last bind
     * argument: query(ctx, TABLE_BUY, "ExamId=? and type=?", 7, 2) runs "ExamId=? and type=? and
     * user=?" with {"7", "2", group}. The caller owns the returned cursor and must close it.
     */
    private static Cursor query(Context context, String table, String where, Object... values) {
        // Copy the caller's values and put user() into the one extra final slot, matching the
        // appended placeholder.
        Object[] all = new Object[values.length + 1];
        System.arraycopy(values, 0, all, 0, values.length);
        all[values.length] = user();
        return db(context).query(table, null, where + " and user=?", args(all), null, null, "_id asc");
    }

    /**
     * Same scoping as query. It only changes existing rows: when no row matches, nothing is
     * inserted and the returned count is 0, which the callers in this class do not check.
     */
    private static int update(Context context, String table, ContentValues v, String where, Object... values) {
        Object[] all = new Object[values.length + 1];
        System.arraycopy(values, 0, all, 0, values.length);
        all[values.length] = user();
        return db(context).update(table, v, where + " and user=?", args(all));
    }

    /**
     * Same scoping as query; rows of other user groups are never touched, even when the caller's
     * clause alone would match them.
     */
    private static int delete(Context context, String table, String where, Object... values) {
        Object[] all = new Object[values.length + 1];
        System.arraycopy(values, 0, all, 0, values.length);
        all[values.length] = user();
        return db(context).delete(table, where + " and user=?", args(all));
    }

    /**
     * True when at least one row of this user matches; the cursor is closed in finally even if
     * getCount throws.
     */
    private static boolean any(Context context, String table, String where, Object... values) {
        Cursor c = query(context, table, where, values);
        try {
            return c.getCount() > 0;
        } finally {
            c.close();
        }
    }

    /**
     * Null or empty paths do nothing. For a path ending in .m3u8 the playlist's parent folder is
     * deleted instead of the file, so the files beside the playlist go with it:
     * /x/lesson12/index.m3u8 removes /x/lesson12. Any other path is deleted as given.
     */
    private static void deleteFiles(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (path.endsWith(".m3u8") && file.getParentFile() != null) {
            file = file.getParentFile();
        }
        com.gartalor.lite.utils.FileUtil.deleteRecursively(file);
    }

    // Removes the rows no user owns (left from an interrupted login or logout)
    public static void clearDatabase(Context context) {
        SQLiteDatabase db = db(context);
        // The raw database delete is used here because the scoped helpers add user=?, which could
        // never match the null owners this must also clear.
        for (String table : new String[]{TABLE_BUY, TABLE_CLASS, TABLE_PAPER, TABLE_QUESTION, TABLE_HANDOUT}) {
            db.delete(table, "user is null or user=''", null);
        }
    }

    // ---- buycourse: the user's exam categories ----

    // Exam category id -> name, of the given type (1 bought, 2 interest), in the stored order
    public static Map<Integer, String> queryCourses(Context context, int type) {
        // LinkedHashMap keeps the cursor's _id order; when two rows share an ExamId, the key keeps
        // its first position but takes the name of the later row.
        Map<Integer, String> map = new LinkedHashMap<>();
        Cursor c = query(context, TABLE_BUY, "type=?", type);
        try {
            while (c.moveToNext()) {
                map.put(c.getInt(c.getColumnIndexOrThrow("ExamId")), c.getString(c.getColumnIndexOrThrow("ExamName")));
            }
        } finally {
            c.close();
        }
        return map;
    }

    // All exam categories of the user, bought or chosen
    public static Map<Integer, String> queryCourses(Context context) {
        Map<Integer, String> map = new LinkedHashMap<>();
        // "1=1" gives the helper a clause to append " and user=?" to, so all of this user's rows
        // match.
        Cursor c = query(context, TABLE_BUY, "1=1");
        try {
            while (c.moveToNext()) {
                map.put(c.getInt(c.getColumnIndexOrThrow("ExamId")), c.getString(c.getColumnIndexOrThrow("ExamName")));
            }
        } finally {
            c.close();
        }
        return map;
    }

    /**
     * Builds the tab list from buycourse, keeping the first row of each ExamId: rows (ExamId 5,
     * type 2) then (ExamId 5, type 1) give one item with status 2. Both id and classId are set to
     * the exam id.
     */
    public static List<ChannelItem> getChannels(Context context) {
        List<ChannelItem> list = new ArrayList<>();
        Cursor c = query(context, TABLE_BUY, "1=1");
        try {
            List<Integer> seen = new ArrayList<>();
            while (c.moveToNext()) {
                int examId = c.getInt(c.getColumnIndexOrThrow("ExamId"));
                // The seen list drops duplicates, so an exam category stored both as bought and as
                // interest shows up as a single tab.
                if (seen.contains(examId)) {
                    continue;
                }
                seen.add(examId);
                ChannelItem item = new ChannelItem();
                item.id = examId;
                item.classId = examId;
                item.name = c.getString(c.getColumnIndexOrThrow("ExamName"));
                item.status = c.getInt(c.getColumnIndexOrThrow("type"));
                list.add(item);
            }
        } finally {
            c.close();
        }
        return list;
    }

    /**
     * This method and the four below all return the unfiltered getChannels list; none of them
     * filters by type.
     */
    public static List<ChannelItem> getCourseList(Context context) {
        return getChannels(context);
    }

    public static List<ChannelItem> getAllCourses(Context context) {
        return getChannels(context);
    }

    public static List<ChannelItem> getSelectedCourses(Context context) {
        return getChannels(context);
    }

    /**
     * Returns bought rows (type 1) as well as interest rows (type 2); callers wanting only one
     * kind must check each item's status.
     */
    public static List<ChannelItem> getInterestCourses(Context context) {
        return getChannels(context);
    }

    public static List<ChannelItem> queryInterestList(Context context) {
        return getChannels(context);
    }

    /**
     * Both ExamId and type must match, so a category stored only as interest is not found with
     * type 1.
     */
    public static boolean isCourseExist(Context context, int examId, int type) {
        return any(context, TABLE_BUY, "ExamId=? and type=?", examId, type);
    }

    // Drops the interest row of this exam category
    public static void deleteCourse(Context context, int examId) {
        // Only the interest row goes; a bought row (type 1) for the same ExamId stays and keeps
        // the tab.
        delete(context, TABLE_BUY, "ExamId=? and type=2", examId);
    }

    // The classes bought, from the login answer, replace the stored bought rows
    public static void saveLogin(Context context, ZYLogin login) {
        // An answer without result data returns before anything is deleted, so the stored rows
        // stay as they were.
        if (login == null || login.getResultData() == null) {
            return;
        }
        // Bought rows are deleted before the new ones are inserted, so logging in again replaces
        // the list instead of duplicating it; interest rows (type 2) are kept. If the class list
        // then turns out to be null, no bought rows remain.
        delete(context, TABLE_BUY, "type=1");
        List<ZYLogin.ResultBean.ClassNameBean> classes = login.getResultData().getClassNameList();
        if (classes == null) {
            return;
        }
        for (ZYLogin.ResultBean.ClassNameBean bean : classes) {
            ContentValues v = new ContentValues();
            // A non-numeric exam id parses to 0, so such a class is stored under ExamId 0.
            // server_id and ExamId both hold the exam id, as ChannelItem.save stores them.
            v.put("server_id", parseInt(bean.getExamId()));
            v.put("DirectoryId", bean.getDirectoryId());
            v.put("ExamId", parseInt(bean.getExamId()));
            v.put("ExamName", bean.getExamName());
            v.put("SubjectId", bean.getSubjectId());
            v.put("SubjectName", bean.getSubjectName());
            v.put("type", 1);
            // Each row is tagged with the current group so the scoped reads find it. Rows are
            // inserted one at a time outside a transaction.
            v.put("user", user());
            db(context).insert(TABLE_BUY, null, v);
        }
    }

    /**
     * These three names forward to saveLogin unchanged.
     */
    public static void saveLoginResult(Context context, ZYLogin login) {
        saveLogin(context, login);
    }

    public static void saveLoginInfo(Context context, ZYLogin login) {
        saveLogin(context, login);
    }

    public static void saveLoginData(Context context, ZYLogin login) {
        saveLogin(context, login);
    }

    /**
     * Null, empty, non-numeric or out-of-int-range text gives 0: "12" gives 12, "12a" gives 0,
     * null gives 0 because the thrown exception is caught.
     */
    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return 0;
        }
    }

    // ---- chooseclass: course lessons ----

    // The lesson list reads a lesson's row before it is saved: an empty record stands for it
    public static CourseRecord getCourseRecord(Context context, int lessonId) {
        // Returns the first matching row by _id, or a new CourseRecord when the lesson has no row,
        // so callers always get an object and never null.
        Cursor c = query(context, TABLE_CLASS, "server_id=?", lessonId);
        try {
            return c.moveToFirst() ? CourseRecord.fromCursor(c) : new CourseRecord();
        } finally {
            c.close();
        }
    }

    /**
     * These six names forward to getCourseRecord and share its non-null result.
     */
    public static CourseRecord findRecord(Context context, int lessonId) {
        return getCourseRecord(context, lessonId);
    }

    public static CourseRecord queryRecord(Context context, int lessonId) {
        return getCourseRecord(context, lessonId);
    }

    public static CourseRecord findByLessonId(Context context, int lessonId) {
        return getCourseRecord(context, lessonId);
    }

    public static CourseRecord queryByLessonId(Context context, int lessonId) {
        return getCourseRecord(context, lessonId);
    }

    public static CourseRecord queryLesson(Context context, int lessonId) {
        return getCourseRecord(context, lessonId);
    }

    public static CourseRecord getCourse(Context context, int lessonId) {
        return getCourseRecord(context, lessonId);
    }

    /**
     * Both the lesson id and the class id must match, so a lesson stored under another class
     * returns false.
     */
    public static boolean hasRecord(Context context, int lessonId, int classId) {
        return any(context, TABLE_CLASS, "server_id=? and class_id=?", lessonId, classId);
    }

    public static boolean isCourseRecordExists(Context context, int lessonId, int classId) {
        return hasRecord(context, lessonId, classId);
    }

    // Deletes the lesson's row and its downloaded files
    public static void deleteRecord(Context context, int lessonId, String localPath) {
        // The files go first, then the row; the path comes from the caller, not from the stored
        // row.
        deleteFiles(localPath);
        delete(context, TABLE_CLASS, "server_id=?", lessonId);
    }

    public static void deleteCourseRecord(Context context, int lessonId, String localPath) {
        deleteRecord(context, lessonId, localPath);
    }

    // The lesson's file is gone: the row stays, marked as not downloaded
    public static void markNotDownloaded(Context context, int lessonId, String localPath) {
        // Only the four download columns are reset; the watched flag, play position and the row
        // itself stay.
        ContentValues v = new ContentValues();
        v.put("download_status", 0);
        v.put("isdown", 0);
        v.put("local_path", "");
        v.put("download_size", 0);
        update(context, TABLE_CLASS, v, "server_id=?", lessonId);
    }

    /**
     * Both names forward to markNotDownloaded.
     */
    public static void resetDownload(Context context, int lessonId, String localPath) {
        markNotDownloaded(context, lessonId, localPath);
    }

    public static void clearLocalPath(Context context, int lessonId, String localPath) {
        markNotDownloaded(context, lessonId, localPath);
    }

    /**
     * Same user scoping as query. With groupBy and no aggregate, SQLite returns one row of each
     * group, not a chosen one; the result is then ordered by _id.
     */
    private static List<CourseRecord> records(Context context, String where, String groupBy, Object... values) {
        Object[] all = new Object[values.length + 1];
        System.arraycopy(values, 0, all, 0, values.length);
        all[values.length] = user();
        Cursor c = db(context).query(TABLE_CLASS, null, where + " and user=?", args(all), groupBy, null, "_id asc");
        List<CourseRecord> list = new ArrayList<>();
        try {
            while (c.moveToNext()) {
                list.add(CourseRecord.fromCursor(c));
            }
        } finally {
            c.close();
        }
        return list;
    }

    // One downloaded lesson per exam: the exams that have downloads
    public static List<CourseRecord> getAllRecords(Context context) {
        // Groups downloaded lessons by exam_id, giving one record per exam that has at least one
        // finished download.
        return records(context, "download_status=4", "exam_id");
    }

    public static List<CourseRecord> getRecordsByExamId(Context context, int examId) {
        // Filtering and grouping by the same exam yields at most one record.
        return records(context, "download_status=4 and exam_id=?", "exam_id", examId);
    }

    // One downloaded lesson per class type of the subject
    public static List<CourseRecord> getClassTypes(Context context, int subjectId) {
        return records(context, "download_status=4 and subject_id=?", "class_type", subjectId);
    }

    public static List<CourseRecord> queryClassTypes(Context context, int subjectId) {
        return getClassTypes(context, subjectId);
    }

    /**
     * Returns every downloaded lesson of the exam, ungrouped, as an open cursor the caller must
     * close.
     */
    public static Cursor queryCourse(Context context, int examId) {
        return query(context, TABLE_CLASS, "download_status=4 and exam_id=?", examId);
    }

    public static Cursor queryByExamId(Context context, int examId) {
        return queryCourse(context, examId);
    }

    // Marks a lesson as watched (isclick)
    public static void updateLessonStatus(Context context, int flag, int lessonId) {
        // Any int flag is stored, but isLessonWatched only counts 1 as watched.
        ContentValues v = new ContentValues();
        v.put("isclick", flag);
        update(context, TABLE_CLASS, v, "server_id=?", lessonId);
    }

    public static void updateLessonFlag(Context context, int flag, int lessonId) {
        updateLessonStatus(context, flag, lessonId);
    }

    public static boolean isLessonWatched(Context context, int lessonId) {
        return any(context, TABLE_CLASS, "server_id=? and isclick=1", lessonId);
    }

    /**
     * Reads through getCourseRecord, so a lesson without a row yields the playPosition of a fresh
     * CourseRecord.
     */
    public static int getPlayPosition(Context context, int lessonId) {
        CourseRecord record = getCourseRecord(context, lessonId);
        return record == null ? 0 : record.playPosition;
    }

    /**
     * shichang stores the duration text and play_time the position. Both are updated on an
     * existing row only; before the lesson's row exists, nothing is stored.
     */
    public static void savePlayPosition(Context context, int lessonId, String duration, int playTime) {
        ContentValues v = new ContentValues();
        v.put("shichang", duration);
        v.put("play_time", playTime);
        update(context, TABLE_CLASS, v, "server_id=?", lessonId);
    }

    public static void saveLessonProgress(Context context, int lessonId, String duration, int playTime) {
        savePlayPosition(context, lessonId, duration, playTime);
    }

    public static void savePlayProgress(Context context, int lessonId, String duration, int playTime) {
        savePlayPosition(context, lessonId, duration, playTime);
    }

    /**
     * Returns "0" when the stored value is null; a lesson without a row gets the fresh record's
     * value, falling back to "0" the same way.
     */
    public static String getVoiceStronger(Context context, int lessonId) {
        CourseRecord record = getCourseRecord(context, lessonId);
        return record == null || record.voiceStronger == null ? "0" : record.voiceStronger;
    }

    /**
     * Writes data4 of an existing lesson row only.
     */
    public static void saveVoiceStronger(Context context, int lessonId, String value) {
        ContentValues v = new ContentValues();
        v.put("data4", value);
        update(context, TABLE_CLASS, v, "server_id=?", lessonId);
    }

    /**
     * The collect id is stored as text in data0.
     */
    public static void updateCollectId(Context context, int collectId, int lessonId) {
        ContentValues v = new ContentValues();
        v.put("data0", String.valueOf(collectId));
        update(context, TABLE_CLASS, v, "server_id=?", lessonId);
    }

    // ---- choosetikuType: question bank papers ----

    private static ChoosetikuTypeEntity paperFromCursor(Cursor c) {
        // getColumnIndexOrThrow makes a missing column throw IllegalArgumentException instead of
        // silently reading another column. data0 is read into extraData.
        ChoosetikuTypeEntity e = new ChoosetikuTypeEntity();
        e.serverId = c.getInt(c.getColumnIndexOrThrow("server_id"));
        e.subjectId = c.getInt(c.getColumnIndexOrThrow("subject_id"));
        e.examId = c.getInt(c.getColumnIndexOrThrow("exam_id"));
        e.paperType = c.getInt(c.getColumnIndexOrThrow("paper_type"));
        e.isFree = c.getInt(c.getColumnIndexOrThrow("isfree"));
        e.isGongkai = c.getInt(c.getColumnIndexOrThrow("isgongkai"));
        e.isKaoshi = c.getInt(c.getColumnIndexOrThrow("iskaoshi"));
        e.examName = c.getString(c.getColumnIndexOrThrow("exam_name"));
        e.subjectName = c.getString(c.getColumnIndexOrThrow("subject_name"));
        e.paperName = c.getString(c.getColumnIndexOrThrow("paper_name"));
        e.paperTypeName = c.getString(c.getColumnIndexOrThrow("paper_type_name"));
        e.startKaishiTime = c.getString(c.getColumnIndexOrThrow("startkaishi_time"));
        e.endKaishiTime = c.getString(c.getColumnIndexOrThrow("endkaishi_time"));
        e.totalScore = c.getString(c.getColumnIndexOrThrow("total_score"));
        e.passScore = c.getString(c.getColumnIndexOrThrow("pass_score"));
        e.downloadStatus = c.getInt(c.getColumnIndexOrThrow("download_status"));
        e.isDown = c.getInt(c.getColumnIndexOrThrow("isdown"));
        e.totalSize = c.getLong(c.getColumnIndexOrThrow("total_size"));
        e.downloadSize = c.getLong(c.getColumnIndexOrThrow("download_size"));
        e.localPath = c.getString(c.getColumnIndexOrThrow("local_path"));
        e.user = c.getString(c.getColumnIndexOrThrow("user"));
        e.time = c.getString(c.getColumnIndexOrThrow("time"));
        e.isDoing = c.getInt(c.getColumnIndexOrThrow("isdoing"));
        e.isClick = c.getInt(c.getColumnIndexOrThrow("isclick"));
        e.extraData = c.getString(c.getColumnIndexOrThrow("data0"));
        return e;
    }

    /**
     * Same user scoping and grouping rules as records, over the paper table.
     */
    private static List<ChoosetikuTypeEntity> papers(Context context, String where, String groupBy, Object... values) {
        Object[] all = new Object[values.length + 1];
        System.arraycopy(values, 0, all, 0, values.length);
        all[values.length] = user();
        Cursor c = db(context).query(TABLE_PAPER, null, where + " and user=?", args(all), groupBy, null, "_id asc");
        List<ChoosetikuTypeEntity> list = new ArrayList<>();
        try {
            while (c.moveToNext()) {
                list.add(paperFromCursor(c));
            }
        } finally {
            c.close();
        }
        return list;
    }

    /**
     * The first paper row by _id with this server id, or null when there is none.
     */
    private static ChoosetikuTypeEntity paper(Context context, int paperId) {
        List<ChoosetikuTypeEntity> list = papers(context, "server_id=?", null, paperId);
        return list.isEmpty() ? null : list.get(0);
    }

    // The paper list reads a paper's row before it is saved: an empty entity stands for it
    public static ChoosetikuTypeEntity findByPaperId(Context context, int paperId) {
        // Never null: a missing paper gets a new entity.
        ChoosetikuTypeEntity entity = paper(context, paperId);
        return entity == null ? new ChoosetikuTypeEntity() : entity;
    }

    /**
     * This name and the two below return null when the paper has no row, unlike findByPaperId.
     */
    public static ChoosetikuTypeEntity queryByPaperId(Context context, int paperId) {
        return paper(context, paperId);
    }

    public static ChoosetikuTypeEntity queryPaperEntity(Context context, int paperId) {
        return paper(context, paperId);
    }

    public static ChoosetikuTypeEntity getTypeByServerId(Context context, int paperId) {
        return paper(context, paperId);
    }

    /**
     * isPaperSaved below forwards here.
     */
    public static boolean hasPaper(Context context, int paperId) {
        return any(context, TABLE_PAPER, "server_id=?", paperId);
    }

    public static boolean isPaperSaved(Context context, int paperId) {
        return hasPaper(context, paperId);
    }

    // One downloaded paper per exam
    public static List<ChoosetikuTypeEntity> queryAllExams(Context context) {
        return papers(context, "download_status=4", "exam_id");
    }

    // One downloaded paper per subject of the exam
    public static List<ChoosetikuTypeEntity> queryChildExams(Context context, int examId) {
        return papers(context, "download_status=4 and exam_id=?", "subject_id", examId);
    }

    // One downloaded paper per paper type of the subject
    public static List<ChoosetikuTypeEntity> queryPaperTypes(Context context, int subjectId) {
        return papers(context, "download_status=4 and subject_id=?", "paper_type", subjectId);
    }

    // [papers of the subject and type, of them downloaded]
    public static List<Long> getDownloadCounts(Context context, int subjectId, int paperType) {
        // Index 0 is the number of the subject's papers of that type, index 1 the downloaded ones:
        // 5 papers with 2 finished give [5, 2]. Both counts load full rows just to count them.
        List<Long> counts = new ArrayList<>();
        counts.add((long) papers(context, "subject_id=? and paper_type=?", null, subjectId, paperType).size());
        counts.add((long) papers(context, "subject_id=? and paper_type=? and download_status=4", null, subjectId, paperType).size());
        return counts;
    }

    /**
     * Open cursor of papers in state 2; the caller closes it.
     */
    public static Cursor queryDownloading(Context context) {
        return query(context, TABLE_PAPER, "download_status=2");
    }

    /**
     * Open cursor of papers in state 1; the caller closes it.
     */
    public static Cursor queryPending(Context context) {
        return query(context, TABLE_PAPER, "download_status=1");
    }

    /**
     * The paused paper (state 3) with the lowest _id, or null when none is paused.
     */
    public static ChoosetikuTypeEntity queryNextType(Context context) {
        List<ChoosetikuTypeEntity> list = papers(context, "download_status=3", null);
        return list.isEmpty() ? null : list.get(0);
    }

    // After a restart nothing is downloading any more: running downloads count as paused
    public static void initDownloadStates(Context context) {
        // Both waiting (1) and downloading (2) become paused, so after a restart queryNextType
        // also picks up downloads that were only waiting.
        ContentValues v = new ContentValues();
        v.put("download_status", 3);
        update(context, TABLE_PAPER, v, "download_status in (1,2)");
    }

    /**
     * Integer and Long values keep their numeric type; anything else is stored as its text and
     * null as SQL NULL, so time strings are stored as given.
     */
    private static void setPaperValue(Context context, int paperId, String column, Object value) {
        ContentValues v = new ContentValues();
        if (value instanceof Integer) {
            v.put(column, (Integer) value);
        } else if (value instanceof Long) {
            v.put(column, (Long) value);
        } else {
            v.put(column, value == null ? null : String.valueOf(value));
        }
        update(context, TABLE_PAPER, v, "server_id=?", paperId);
    }

    /**
     * Writes download_status; updateQueueState writes the same column.
     */
    public static void updateDownloadState(Context context, int paperId, int state) {
        setPaperValue(context, paperId, "download_status", state);
    }

    // isdown 5: the paper is in the download list
    public static void updateTaskState(Context context, int paperId, int state) {
        setPaperValue(context, paperId, "isdown", state);
    }

    public static void updateQueueState(Context context, int paperId, int state) {
        setPaperValue(context, paperId, "download_status", state);
    }

    // The select list's tap puts the paper in the download list
    public static void updatePaperStatus(Context context, int paperId, int state) {
        updateTaskState(context, paperId, state);
    }

    /**
     * total_size holds the expected size; updateDownloadedSize writes the progress beside it.
     */
    public static void updateTotalSize(Context context, int paperId, long size) {
        setPaperValue(context, paperId, "total_size", size);
    }

    public static void updateDownloadedSize(Context context, int paperId, long size) {
        setPaperValue(context, paperId, "download_size", size);
    }

    // A finished download: its folder size is the total and the downloaded size
    public static void updateDirSize(Context context, int paperId, long size) {
        // Setting both columns to the same value makes the downloaded size equal the total in one
        // update.
        ContentValues v = new ContentValues();
        v.put("total_size", size);
        v.put("download_size", size);
        update(context, TABLE_PAPER, v, "server_id=?", paperId);
    }

    /**
     * updateLocalPath below writes the same column.
     */
    public static void updateDownloadPath(Context context, int paperId, String path) {
        setPaperValue(context, paperId, "local_path", path);
    }

    public static void updateLocalPath(Context context, int paperId, String path) {
        setPaperValue(context, paperId, "local_path", path);
    }

    /**
     * Returns "" when the paper has no row or no path, never null. getPaperDir and getDownloadDir
     * forward here.
     */
    public static String getDownloadPath(Context context, int paperId) {
        ChoosetikuTypeEntity entity = paper(context, paperId);
        return entity == null || entity.localPath == null ? "" : entity.localPath;
    }

    public static String getPaperDir(Context context, int paperId) {
        return getDownloadPath(context, paperId);
    }

    public static String getDownloadDir(Context context, int paperId) {
        return getDownloadPath(context, paperId);
    }

    // The paper's download is undone: files deleted, row back to not downloaded
    public static void clearDownload(Context context, int paperId, String localPath) {
        // Files are deleted first; isdown and total_size are not reset, only the state, path and
        // downloaded size.
        deleteFiles(localPath);
        ContentValues v = new ContentValues();
        v.put("download_status", 0);
        v.put("local_path", "");
        v.put("download_size", 0);
        update(context, TABLE_PAPER, v, "server_id=?", paperId);
    }

    public static void deleteLocalPaper(Context context, int paperId, String localPath) {
        clearDownload(context, paperId, localPath);
    }

    // The time the paper was last worked on
    public static void setPaperTime(Context context, int paperId, String time) {
        // updatePaperTime writes the same column.
        setPaperValue(context, paperId, "time", time);
    }

    public static void updatePaperTime(Context context, int paperId, String time) {
        setPaperValue(context, paperId, "time", time);
    }

    // isdoing: the paper being worked on (flag 1) or handed in (0)
    public static void setLastPaper(Context context, int flag, int paperId) {
        // Any int is stored; updatePaperState below writes the same column.
        setPaperValue(context, paperId, "isdoing", flag);
    }

    public static void updatePaperState(Context context, int flag, int paperId) {
        setPaperValue(context, paperId, "isdoing", flag);
    }

    // ---- choosetiku: questions and answers ----

    private static ChoosetikuEntity questionFromCursor(Cursor c) {
        // The shichang column is read into practiceTime and data0 into extraData0.
        ChoosetikuEntity e = new ChoosetikuEntity();
        e.serverId = c.getInt(c.getColumnIndexOrThrow("server_id"));
        e.parentId = c.getInt(c.getColumnIndexOrThrow("parent_id"));
        e.subjectId = c.getInt(c.getColumnIndexOrThrow("subject_id"));
        e.paperId = c.getInt(c.getColumnIndexOrThrow("paper_id"));
        e.subjectType = c.getInt(c.getColumnIndexOrThrow("subject_type"));
        e.shoucangId = c.getInt(c.getColumnIndexOrThrow("shoucang_id"));
        e.practiceTime = c.getInt(c.getColumnIndexOrThrow("shichang"));
        e.currentTimu = c.getInt(c.getColumnIndexOrThrow("current_timu"));
        e.currentIndex = c.getInt(c.getColumnIndexOrThrow("current_index"));
        e.choiceNum = c.getInt(c.getColumnIndexOrThrow("choice_num"));
        e.subjectName = c.getString(c.getColumnIndexOrThrow("subject_name"));
        e.paperTypeName = c.getString(c.getColumnIndexOrThrow("paper_type_name"));
        e.subjectTypeName = c.getString(c.getColumnIndexOrThrow("subject_type_name"));
        e.timuContent = c.getString(c.getColumnIndexOrThrow("timu_content"));
        e.timuChoice = c.getString(c.getColumnIndexOrThrow("timu_choice"));
        e.timuAnswer = c.getString(c.getColumnIndexOrThrow("timu_answer"));
        e.timuExplain = c.getString(c.getColumnIndexOrThrow("timu_explain"));
        e.userAnswer = c.getString(c.getColumnIndexOrThrow("user_answer"));
        e.userScore = c.getString(c.getColumnIndexOrThrow("user_score"));
        e.score = c.getString(c.getColumnIndexOrThrow("score"));
        e.isXiaoti = c.getInt(c.getColumnIndexOrThrow("isxiaoti"));
        e.user = c.getString(c.getColumnIndexOrThrow("user"));
        e.extraData0 = c.getString(c.getColumnIndexOrThrow("data0"));
        return e;
    }

    /**
     * Same user scoping and grouping rules as records, over the question table, in _id order.
     */
    private static List<ChoosetikuEntity> questions(Context context, String where, String groupBy, Object... values) {
        Object[] all = new Object[values.length + 1];
        System.arraycopy(values, 0, all, 0, values.length);
        all[values.length] = user();
        Cursor c = db(context).query(TABLE_QUESTION, null, where + " and user=?", args(all), groupBy, null, "_id asc");
        List<ChoosetikuEntity> list = new ArrayList<>();
        try {
            while (c.moveToNext()) {
                list.add(questionFromCursor(c));
            }
        } finally {
            c.close();
        }
        return list;
    }

    /**
     * The first question row by _id with this server id, or null when there is none.
     */
    private static ChoosetikuEntity question(Context context, int sbjId) {
        List<ChoosetikuEntity> list = questions(context, "server_id=?", null, sbjId);
        return list.isEmpty() ? null : list.get(0);
    }

    // The pager binds a question's page before its row is saved: an empty entity stands for it
    public static ChoosetikuEntity query(Context context, int sbjId) {
        // This public overload shares its name with the private cursor helper and is told apart by
        // its (Context, int) signature. It never returns null.
        ChoosetikuEntity entity = question(context, sbjId);
        return entity == null ? new ChoosetikuEntity() : entity;
    }

    /**
     * This name and the three below return null when the question has no row.
     */
    public static ChoosetikuEntity getEntity(Context context, int sbjId) {
        return question(context, sbjId);
    }

    public static ChoosetikuEntity getRecord(Context context, int sbjId) {
        return question(context, sbjId);
    }

    public static ChoosetikuEntity getChoosetiku(Context context, int sbjId) {
        return question(context, sbjId);
    }

    public static ChoosetikuEntity getChoosetikuBySubject(Context context, int sbjId) {
        return question(context, sbjId);
    }

    public static boolean exists(Context context, int sbjId) {
        return any(context, TABLE_QUESTION, "server_id=?", sbjId);
    }

    /**
     * Matches only rows whose isxiaoti is 0.
     */
    public static boolean hasQuestion(Context context, int sbjId) {
        return any(context, TABLE_QUESTION, "server_id=? and isxiaoti=0", sbjId);
    }

    /**
     * Matches only rows whose isxiaoti is 1.
     */
    public static boolean hasSubQuestion(Context context, int sbjId) {
        return any(context, TABLE_QUESTION, "server_id=? and isxiaoti=1", sbjId);
    }

    // The number the question shows in its paper
    public static int getQuestionNumber(Context context, int sbjId) {
        // 0 when the question has no row.
        ChoosetikuEntity entity = question(context, sbjId);
        return entity == null ? 0 : entity.currentTimu;
    }

    /**
     * "" when the question has no row or no stored answer, never null.
     */
    public static String getUserAnswer(Context context, int sbjId) {
        ChoosetikuEntity entity = question(context, sbjId);
        return entity == null || entity.userAnswer == null ? "" : entity.userAnswer;
    }

    // Pictures uploaded as the answer of a subjective question (data0, comma separated)
    public static String getImageAnswer(Context context, int sbjId) {
        ChoosetikuEntity entity = question(context, sbjId);
        return entity == null || entity.extraData0 == null ? "" : entity.extraData0;
    }

    // Pictures of one blank of a fill-in question, kept in data1 as blankId:urls;blankId:urls
    public static String getBlankImageAnswer(Context context, int blankId, int sbjId) {
        Cursor c = query(context, TABLE_QUESTION, "server_id=?", sbjId);
        try {
            if (!c.moveToFirst()) {
                return "";
            }
            String data = c.getString(c.getColumnIndexOrThrow("data1"));
            if (TextUtils.isEmpty(data)) {
                return "";
            }
            for (String part : data.split(";")) {
                int colon = part.indexOf(':');
                if (colon > 0 && part.substring(0, colon).equals(String.valueOf(blankId))) {
                    return part.substring(colon + 1);
                }
            }
            return "";
        } finally {
            c.close();
        }
    }

    /**
     * updateShouCangId below forwards here.
     */
    public static void setCollectId(Context context, int sbjId, int collectId) {
        ContentValues v = new ContentValues();
        v.put("shoucang_id", collectId);
        update(context, TABLE_QUESTION, v, "server_id=?", sbjId);
    }

    public static void updateShouCangId(Context context, int sbjId, int collectId) {
        setCollectId(context, sbjId, collectId);
    }

    /**
     * Deletes only the paper's question rows; the paper's own row in choosetikuType stays.
     * clearPaper and clearPaperData forward here.
     */
    public static void deletePaper(Context context, int paperId) {
        delete(context, TABLE_QUESTION, "paper_id=?", paperId);
    }

    public static void clearPaper(Context context, int paperId) {
        deletePaper(context, paperId);
    }

    public static void clearPaperData(Context context, int paperId) {
        deletePaper(context, paperId);
    }

    // The stored answers of a paper as the answer sheet sent to the server
    public static JSONArray getAnswerJson(Context context, int paperId) {
        // One object per question in _id order; a null answer or score is sent as "". A
        // JSONException skips only that question.
        JSONArray array = new JSONArray();
        for (ChoosetikuEntity e : questions(context, "paper_id=?", null, paperId)) {
            try {
                JSONObject o = new JSONObject();
                o.put("SbjId", e.serverId);
                o.put("UserAnswer", e.userAnswer == null ? "" : e.userAnswer);
                o.put("UserScore", e.userScore == null ? "" : e.userScore);
                array.put(o);
            } catch (JSONException ignored) {
            }
        }
        return array;
    }

    // Answers stored as option indexes "0,2" are compared as letters "AC" (toNumbers false),
    // or letters back to numbers (toNumbers true)
    public static String convertAnswer(String answer, boolean toNumbers) {
        // With toNumbers false, "0,2" gives "AC", " 1 " is trimmed and gives "B", and a
        // non-numeric part such as "A" is copied unchanged. With toNumbers true, "ac" gives "0,2"
        // because each letter is uppercased and 'C' - 'A' is 2, and characters that are not
        // letters are dropped. Null gives "".
        if (answer == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (toNumbers) {
            for (char ch : answer.toCharArray()) {
                if (Character.isLetter(ch)) {
                    if (sb.length() > 0) {
                        sb.append(',');
                    }
                    sb.append(Character.toUpperCase(ch) - 'A');
                }
            }
        } else {
            for (String part : answer.split(",")) {
                part = part.trim();
                if (part.matches("\\d+")) {
                    sb.append((char) ('A' + Integer.parseInt(part)));
                } else {
                    sb.append(part);
                }
            }
        }
        return sb.toString();
    }

    /**
     * An empty answer and "-1" both count as unanswered.
     */
    private static boolean isAnswered(ChoosetikuEntity e) {
        return !TextUtils.isEmpty(e.userAnswer) && !"-1".equals(e.userAnswer);
    }

    /**
     * Compares the letter form of the stored answer to timu_answer exactly and case-sensitively:
     * "0,2" is right for "AC", not for "CA" or "ac". Unanswered questions are never right.
     */
    private static boolean isRight(ChoosetikuEntity e) {
        return isAnswered(e) && TextUtils.equals(convertAnswer(e.userAnswer, false), e.timuAnswer);
    }

    // Ids of the answered questions whose answer is wrong
    public static ArrayList<Integer> getWrongIds(Context context, int paperId) {
        // Only question types up to 4 are checked, and an unanswered question never counts as
        // wrong.
        ArrayList<Integer> ids = new ArrayList<>();
        for (ChoosetikuEntity e : questions(context, "paper_id=?", null, paperId)) {
            if (e.subjectType <= 4 && isAnswered(e) && !isRight(e)) {
                ids.add(e.serverId);
            }
        }
        return ids;
    }

    public static ArrayList<Integer> getWrongSbjIds(Context context, int paperId) {
        return getWrongIds(context, paperId);
    }

    // The paper's questions by question type (subject_type), optionally only the wrong ones
    public static Map<Integer, ArrayList<ChoosetikuEntity>> getQuestionsByPaper(Context context, int paperId, boolean wrongOnly) {
        // Keyed by subject_type in first-seen order; wrongOnly applies the same test as
        // getWrongIds, so a type with no wrong question has no entry.
        Map<Integer, ArrayList<ChoosetikuEntity>> map = new LinkedHashMap<>();
        for (ChoosetikuEntity e : questions(context, "paper_id=?", null, paperId)) {
            if (wrongOnly && (e.subjectType > 4 || !isAnswered(e) || isRight(e))) {
                continue;
            }
            ArrayList<ChoosetikuEntity> list = map.get(e.subjectType);
            if (list == null) {
                list = new ArrayList<>();
                map.put(e.subjectType, list);
            }
            list.add(e);
        }
        return map;
    }

    // One question per question type name of the paper, for the report
    public static List<ChoosetikuEntity> getSubjectTypes(Context context, int paperId) {
        // Grouping by subject_name returns one row per name in the paper.
        return questions(context, "paper_id=?", "subject_name", paperId);
    }

    // [right answers, questions] of one question type of the paper
    public static List<Integer> getTypeCounts(Context context, int paperId, String subjectName) {
        // Returns [right, total], the reverse order of getDownloadCounts: 10 questions with 7
        // right give [7, 10]. isRight is applied to every question type here.
        int right = 0;
        int total = 0;
        for (ChoosetikuEntity e : questions(context, "paper_id=? and subject_name=?", null, paperId, subjectName)) {
            total++;
            if (isRight(e)) {
                right++;
            }
        }
        List<Integer> counts = new ArrayList<>();
        counts.add(right);
        counts.add(total);
        return counts;
    }

    /**
     * Counts right answers of every type and returns the count as a double.
     */
    public static double getRightCount(Context context, int paperId) {
        int right = 0;
        for (ChoosetikuEntity e : questions(context, "paper_id=?", null, paperId)) {
            if (isRight(e)) {
                right++;
            }
        }
        return right;
    }

    // Score of the right objective answers plus the scores given to the others
    public static double getMyScore(Context context, int paperId) {
        // Types up to 4 add their full score only when right; other types add user_score. Two
        // right answers worth "2" each plus a user_score of "5.5" give 9.5. Text that does not
        // parse adds 0.
        double sum = 0;
        for (ChoosetikuEntity e : questions(context, "paper_id=?", null, paperId)) {
            if (e.subjectType <= 4) {
                if (isRight(e)) {
                    sum += toDouble(e.score);
                }
            } else {
                sum += toDouble(e.userScore);
            }
        }
        return sum;
    }

    public static double getTotalScore(Context context, int paperId) {
        // Sums score over every question of the paper, answered or not.
        double sum = 0;
        for (ChoosetikuEntity e : questions(context, "paper_id=?", null, paperId)) {
            sum += toDouble(e.score);
        }
        return sum;
    }

    /**
     * Null or non-numeric text gives 0; Double.parseDouble(null) throws NullPointerException,
     * which is caught here too.
     */
    private static double toDouble(String s) {
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            return 0;
        }
    }

    // ---- handoutdb: handouts ----

    private static HandoutRecord handoutFromCursor(Cursor c) {
        // server_id is read as a long. This table names its flags is_down and is_click, unlike
        // isdown and isclick in the other tables.
        HandoutRecord r = new HandoutRecord();
        r.serverId = c.getLong(c.getColumnIndexOrThrow("server_id"));
        r.handoutId = c.getInt(c.getColumnIndexOrThrow("handout_id"));
        r.subjectId = c.getInt(c.getColumnIndexOrThrow("subject_id"));
        r.classType = c.getInt(c.getColumnIndexOrThrow("class_type"));
        r.classId = c.getInt(c.getColumnIndexOrThrow("class_id"));
        r.examId = c.getInt(c.getColumnIndexOrThrow("exam_id"));
        r.examName = c.getString(c.getColumnIndexOrThrow("exam_name"));
        r.directoryId = c.getInt(c.getColumnIndexOrThrow("directory_id"));
        r.directoryName = c.getString(c.getColumnIndexOrThrow("directory_name"));
        r.handoutName = c.getString(c.getColumnIndexOrThrow("handout_name"));
        r.handoutType = c.getString(c.getColumnIndexOrThrow("handout_type"));
        r.classTypeName = c.getString(c.getColumnIndexOrThrow("class_type_name"));
        r.subjectName = c.getString(c.getColumnIndexOrThrow("subject_name"));
        r.downUrl = c.getString(c.getColumnIndexOrThrow("down_url"));
        r.user = c.getString(c.getColumnIndexOrThrow("user"));
        r.downloadStatus = c.getInt(c.getColumnIndexOrThrow("download_status"));
        r.isDown = c.getInt(c.getColumnIndexOrThrow("is_down"));
        r.isClick = c.getInt(c.getColumnIndexOrThrow("is_click"));
        r.totalSize = c.getLong(c.getColumnIndexOrThrow("total_size"));
        r.downloadSize = c.getLong(c.getColumnIndexOrThrow("download_size"));
        r.localPath = c.getString(c.getColumnIndexOrThrow("local_path"));
        return r;
    }

    /**
     * The first matching row, or null when the handout has no row.
     */
    public static HandoutRecord getHandout(Context context, long serverId) {
        Cursor c = query(context, TABLE_HANDOUT, "server_id=?", serverId);
        try {
            return c.moveToFirst() ? handoutFromCursor(c) : null;
        } finally {
            c.close();
        }
    }

    /**
     * This overload of getRecord is chosen by the long parameter: getRecord(ctx, 5) returns a
     * question, while getRecord(ctx, 5L) returns a handout, never null.
     */
    public static HandoutRecord getRecord(Context context, long serverId) {
        return getHandoutRecord(context, serverId);
    }

    // The handout list reads a handout's row before it is saved: an empty record stands for it
    public static HandoutRecord getHandoutRecord(Context context, long serverId) {
        // Never null: a missing handout gets a new record.
        HandoutRecord record = getHandout(context, serverId);
        return record != null ? record : new HandoutRecord();
    }

    /**
     * Unlike getHandoutRecord, this returns null when the handout has no row.
     */
    public static HandoutRecord queryHandoutRecord(Context context, long serverId) {
        return getHandout(context, serverId);
    }

    public static boolean isHandoutRecordExists(Context context, long serverId) {
        return any(context, TABLE_HANDOUT, "server_id=?", serverId);
    }

    // A handout opened before is shown highlighted
    public static boolean isHighlighted(Context context, long serverId) {
        return any(context, TABLE_HANDOUT, "server_id=? and is_click=1", serverId);
    }

    /**
     * Any int flag is stored; isHighlighted only counts 1.
     */
    public static void updateHandoutFlag(Context context, int flag, long serverId) {
        ContentValues v = new ContentValues();
        v.put("is_click", flag);
        update(context, TABLE_HANDOUT, v, "server_id=?", serverId);
    }

    // A handout with a download state is in the download list (is_down 5)
    public static void updateHandoutStatus(Context context, long serverId, int status) {
        // Sets the download state and marks the handout as listed in the same update. Calls with
        // two int arguments do not compile, because both updateHandoutStatus overloads fit them
        // equally.
        ContentValues v = new ContentValues();
        v.put("download_status", status);
        v.put("is_down", 5);
        update(context, TABLE_HANDOUT, v, "server_id=?", serverId);
    }

    // The list marks a handout as opened (flag 1), as updateHandoutFlag
    public static void updateHandoutStatus(Context context, int flag, long serverId) {
        // Told apart from the method above only by parameter order, (int flag, long serverId) here
        // against (long serverId, int status), so swapping the arguments calls the other method.
        updateHandoutFlag(context, flag, serverId);
    }

    /**
     * Path, state and the listed mark are written in one update.
     */
    public static void updateHandoutFile(Context context, long serverId, String localPath, int status) {
        ContentValues v = new ContentValues();
        v.put("local_path", localPath);
        v.put("download_status", status);
        v.put("is_down", 5);
        update(context, TABLE_HANDOUT, v, "server_id=?", serverId);
    }

    /**
     * Files first, then the handout's row.
     */
    public static void removeHandoutRecord(Context context, long serverId, String localPath) {
        deleteFiles(localPath);
        delete(context, TABLE_HANDOUT, "server_id=?", serverId);
    }

    // [handouts in the download list, of them downloaded]
    public static List<Long> queryDownloadCounts(Context context) {
        List<Long> counts = new ArrayList<>();
        // Two cursors are open at once and both are closed in finally. Any state above 0 counts as
        // listed: states 1, 3, 4 and 4 give [4, 2].
        Cursor all = query(context, TABLE_HANDOUT, "download_status>0");
        Cursor done = query(context, TABLE_HANDOUT, "download_status=4");
        try {
            counts.add((long) all.getCount());
            counts.add((long) done.getCount());
        } finally {
            all.close();
            done.close();
        }
        return counts;
    }
}
