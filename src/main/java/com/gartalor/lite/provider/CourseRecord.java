/*
 * Maps one chooseclass row to a Java object and back, and writes it to the database. fromCursor
 * copies each column it reads into every alias field of that column. toValues picks one value per
 * aliased column through the two first helpers. insert stores a whole row, while update rewrites
 * only the descriptive columns and leaves download progress, file and settings as stored.
 */
package com.gartalor.lite.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

/**
 * One lesson row of the chooseclass table: a course video the user has opened or downloaded.
 * The screens name some columns in more than one way (lessonId/id/courseId, status/state/...,
 * localPath/filePath/path/...); all those names are filled from the row when it is read, and the
 * first one set is the one written.
 */
public class CourseRecord {

    // server_id
    public int lessonId;
    public int id;
    public int courseId;
    public int subjectId;
    public int classType;
    public int classId;
    public int examId;
    // exam_name
    public String examName;
    public String title;
    public String lessonName;
    public String subjectName;
    public String classTypeName;
    // play_time
    public int playPosition;
    public int currentPosition;
    public int currPosition;
    // shichang
    public String duration;
    // tstopurl
    public String tsTopUrl;
    public String lessonUrl;
    public String url;
    public String videoKey;
    public String downloadKey;
    // download_status: 0 none, 1 waiting, 2 downloading, 3 paused, 4 done, 5 failed/stopped
    public int status;
    public int state;
    public int cacheState;
    public int queueState;
    public int downloadState;
    public int progress;
    // local_path
    public String localPath;
    public String filePath;
    public String path;
    public String videoPath;
    // download_size and total_size
    public long size;
    public long totalSize;
    // user
    public String userGroupId;
    public int isDown;
    public int isClick;
    public int orderId;
    // data0: favourite id
    public String shouCangId;
    public String favoriteId;
    public String collectId;
    // data1: the middle quality stream path
    public String midPath;
    public String normalUrl;
    public String downloadUrl;
    public String downloadPath;
    // data2: the high quality stream path
    public String highPath;
    public String highUrl;
    public String superUrl;
    // data3: the quality chosen for the download
    public int levelId;
    // data4: the voice boost setting ("0", "1", "2")
    public String voiceStronger;

    /**
     * Returns lessonId only, so a record whose id was set just through id or courseId gives 0
     * here, although toValues would still write that id.
     */
    public int getLessonID() {
        return lessonId;
    }

    public int getClassID() {
        return classId;
    }

    static CourseRecord fromCursor(Cursor c) {
        CourseRecord r = new CourseRecord();
        // getColumnIndexOrThrow throws IllegalArgumentException when the cursor lacks a column, so
        // the query must select every column read here.
        r.lessonId = r.id = r.courseId = c.getInt(c.getColumnIndexOrThrow("server_id"));
        r.subjectId = c.getInt(c.getColumnIndexOrThrow("subject_id"));
        r.classType = c.getInt(c.getColumnIndexOrThrow("class_type"));
        r.classId = c.getInt(c.getColumnIndexOrThrow("class_id"));
        r.examId = c.getInt(c.getColumnIndexOrThrow("exam_id"));
        r.examName = r.title = c.getString(c.getColumnIndexOrThrow("exam_name"));
        r.lessonName = c.getString(c.getColumnIndexOrThrow("lesson_name"));
        r.subjectName = c.getString(c.getColumnIndexOrThrow("subject_name"));
        r.classTypeName = c.getString(c.getColumnIndexOrThrow("class_type_name"));
        r.playPosition = r.currentPosition = r.currPosition = c.getInt(c.getColumnIndexOrThrow("play_time"));
        r.duration = c.getString(c.getColumnIndexOrThrow("shichang"));
        // Only the URL and path columns pass through nonNull and are never null after reading;
        // names, duration, user, data0 and data4 may stay null.
        r.tsTopUrl = r.lessonUrl = r.url = r.videoKey = r.downloadKey = nonNull(c.getString(c.getColumnIndexOrThrow("tstopurl")));
        // progress receives the status code, not a byte count: a row with download_status 4 reads
        // progress 4.
        r.status = r.state = r.cacheState = r.queueState = r.downloadState = r.progress =
                c.getInt(c.getColumnIndexOrThrow("download_status"));
        r.localPath = r.filePath = r.path = r.videoPath = nonNull(c.getString(c.getColumnIndexOrThrow("local_path")));
        r.size = c.getLong(c.getColumnIndexOrThrow("download_size"));
        r.totalSize = c.getLong(c.getColumnIndexOrThrow("total_size"));
        r.userGroupId = c.getString(c.getColumnIndexOrThrow("user"));
        r.isDown = c.getInt(c.getColumnIndexOrThrow("isdown"));
        r.isClick = c.getInt(c.getColumnIndexOrThrow("isclick"));
        r.orderId = c.getInt(c.getColumnIndexOrThrow("order_id"));
        r.shouCangId = r.favoriteId = r.collectId = c.getString(c.getColumnIndexOrThrow("data0"));
        r.midPath = r.normalUrl = r.downloadUrl = r.downloadPath = nonNull(c.getString(c.getColumnIndexOrThrow("data1")));
        r.highPath = r.highUrl = r.superUrl = nonNull(c.getString(c.getColumnIndexOrThrow("data2")));
        String level = c.getString(c.getColumnIndexOrThrow("data3"));
        // Null or empty data3 gives 0; any other text must be a decimal integer, or
        // Integer.parseInt throws NumberFormatException ("2" gives 2).
        r.levelId = TextUtils.isEmpty(level) ? 0 : Integer.parseInt(level);
        r.voiceStronger = c.getString(c.getColumnIndexOrThrow("data4"));
        return r;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * Returns the first argument that is neither null nor empty, in the order given, or "" when
     * all are; argument order in toValues decides which alias wins.
     */
    private static String first(String... values) {
        for (String v : values) {
            if (!TextUtils.isEmpty(v)) {
                return v;
            }
        }
        return "";
    }

    /**
     * Zero counts as unset, so an earlier alias holding 0 gives way to a later non-zero one:
     * status 0 with state 3 writes 3.
     */
    private static int first(int... values) {
        for (int v : values) {
            if (v != 0) {
                return v;
            }
        }
        return 0;
    }

    ContentValues toValues() {
        ContentValues v = new ContentValues();
        // lessonId 0, id 0, courseId 42 writes server_id 42; all three 0 writes 0.
        v.put("server_id", first(lessonId, id, courseId));
        v.put("subject_id", subjectId);
        v.put("class_type", classType);
        v.put("class_id", classId);
        v.put("exam_id", examId);
        v.put("exam_name", first(examName, title));
        v.put("lesson_name", lessonName);
        v.put("subject_name", subjectName);
        v.put("class_type_name", classTypeName);
        v.put("play_time", first(playPosition, currentPosition, currPosition));
        v.put("shichang", duration);
        v.put("tstopurl", first(tsTopUrl, lessonUrl, url, videoKey, downloadKey));
        v.put("download_status", first(status, state, cacheState, queueState, downloadState, progress));
        // Since fromCursor fills every alias alike, changing only a later alias of a read record
        // does not reach the row: localPath "/a" read, filePath set to "/b", still writes "/a".
        v.put("local_path", first(localPath, filePath, path, videoPath));
        v.put("download_size", size);
        v.put("total_size", totalSize);
        v.put("user", userGroupId);
        v.put("isdown", isDown);
        v.put("isclick", isClick);
        v.put("order_id", orderId);
        v.put("data0", first(shouCangId, favoriteId, collectId));
        v.put("data1", first(midPath, normalUrl, downloadUrl, downloadPath));
        v.put("data2", first(highPath, highUrl, superUrl));
        // A levelId of 0 is written as "0"; fromCursor reads that back as 0 too.
        v.put("data3", String.valueOf(levelId));
        v.put("data4", voiceStronger);
        return v;
    }

    public void insert(Context context) {
        CourseDao.db(context).insert(CourseDao.TABLE_CLASS, null, toValues());
    }

    // Rewrites the row of this lesson and class; the download state and file stay as stored
    public void update(Context context) {
        // Dropping these keys keeps both updates below from touching download progress, file,
        // quality and voice setting.
        ContentValues v = toValues();
        v.remove("download_status");
        v.remove("local_path");
        v.remove("download_size");
        v.remove("total_size");
        v.remove("isdown");
        v.remove("data3");
        v.remove("data4");
        String where = "server_id=? and class_id=? and user=?";
        // Rows match on lesson, class and the user from CourseDao.user(); the lesson id uses the
        // same alias order as toValues.
        String[] args = {String.valueOf(first(lessonId, id, courseId)), String.valueOf(classId), CourseDao.user()};
        // A downloaded lesson keeps its local playlist as the high-quality path
        String[] notDone = {args[0], args[1], args[2], String.valueOf(CourseEntity.STATUS_COMPLETED)};
        // The first update changes only rows not completed, data2 included; when it changes
        // nothing, data2 is dropped and the update runs on any status, so a completed row keeps
        // the local playlist ZYDownloadService wrote into data2. If no row matches at all, neither
        // update adds one.
        if (CourseDao.db(context).update(CourseDao.TABLE_CLASS, v, where + " and (download_status is null or download_status<>?)", notDone) == 0) {
            v.remove("data2");
            CourseDao.db(context).update(CourseDao.TABLE_CLASS, v, where, args);
        }
    }

    public void insertCourseRecord(Context context) {
        insert(context);
    }

    public void updateCourseRecord(Context context) {
        update(context);
    }
}
