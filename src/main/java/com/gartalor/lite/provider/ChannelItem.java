package com.gartalor.lite.provider;

import android.content.ContentValues;
import android.content.Context;

/**
 * One exam category of the user in the buycourse table: bought (status 1) or chosen as interest
 * (status 2). id and classId are the exam category id, name its name; the home tabs list them.
 */
public class ChannelItem {

    public int id;
    public int classId;
    public String name;
    public int status;

    /** The tab strip compares channel lists by this text to tell whether they changed. */
    @Override
    public String toString() {
        return id + ":" + name + ":" + status;
    }

    public void save(Context context) {
        ContentValues v = new ContentValues();
        v.put("server_id", id);
        v.put("ExamId", classId);
        v.put("ExamName", name);
        v.put("DirectoryId", String.valueOf(classId));
        v.put("DirectoryName", name);
        v.put("type", status);
        v.put("user", CourseDao.user());
        CourseDao.db(context).insert(CourseDao.TABLE_BUY, null, v);
    }

    public void update(Context context) {
        ContentValues v = new ContentValues();
        v.put("ExamName", name);
        v.put("DirectoryName", name);
        v.put("type", status);
        CourseDao.db(context).update(CourseDao.TABLE_BUY, v, "ExamId=? and user=?",
                new String[]{String.valueOf(classId), CourseDao.user()});
    }
}
