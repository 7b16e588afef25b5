/*
 * Holds one choosetiku row in public fields and writes it through the content resolver at
 * ChoosetikuContract.CONTENT_URI. insert writes the fields as a new row. Each update method writes
 * its own subset of columns to the rows whose server_id equals serverId and whose user equals
 * AppSettings.getUserGroupId() at the time of the call. A caller fills the fields first and then
 * calls one of these methods; only updateBlankImages reads anything back, the current data1,
 * before rewriting it. Every method does nothing, or returns null, when given a null context.
 */
package com.gartalor.lite.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.gartalor.lite.api.AppSettings;

/**
 * Field values are copied into ContentValues when a method runs, so a field changed after a call
 * reaches the stored row only through a later write.
 */
public class ChoosetikuEntity {
    /**
     * Every update method matches on this value, so it must be set before any update. All rows
     * that share this serverId and the current user are updated together.
     */
    public int serverId;
    public int parentId;
    public int subjectId;
    public int paperId;
    public int subjectType;
    public int shoucangId;
    public int practiceTime;
    public int currentTimu;
    public int currentIndex;
    public int choiceNum;
    public String subjectName;
    public String paperTypeName;
    public String subjectTypeName;
    public String timuContent;
    public String timuChoice;
    public String timuAnswer;
    public String timuExplain;
    public String userAnswer;
    public String userScore;
    public String score;
    public int isXiaoti;
    /**
     * insert stores this value in the user column, but the updates match on
     * AppSettings.getUserGroupId(), so a row inserted with a different user is not found by them.
     */
    public String user;
    /**
     * Written to data0 only by insert and updateExtraData.
     */
    public String extraData0;

    public static final int ANSWER_UNSET = 0;
    public static final int ANSWER_RIGHT = 1;
    public static final int ANSWER_WRONG = 2;
    public static final int ANSWER_SKIPPED = 3;
    public static final int ANSWER_PARTIAL = 4;
    public static final int ANSWER_CHECKED = 5;

    public ChoosetikuEntity() {

    }

    /**
     * Returns the URI the resolver gives for the new row, or null for a null context. Every field
     * is written except data1, which is not set here.
     */
    public Uri insert(Context context) {
        if (context == null) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(ChoosetikuContract.ChoosetikuColumns.SERVER_ID, serverId);
        values.put(ChoosetikuContract.ChoosetikuColumns.PARENT_ID, parentId);
        values.put(ChoosetikuContract.ChoosetikuColumns.SUBJECT_ID, subjectId);
        values.put(ChoosetikuContract.ChoosetikuColumns.PAPER_ID, paperId);
        values.put(ChoosetikuContract.ChoosetikuColumns.SUBJECT_TYPE, subjectType);
        values.put(ChoosetikuContract.ChoosetikuColumns.SHOUCANG_ID, shoucangId);
        values.put(ChoosetikuContract.ChoosetikuColumns.PRACTICE_TIME, practiceTime);
        values.put(ChoosetikuContract.ChoosetikuColumns.CURRENT_TIMU, currentTimu);
        values.put(ChoosetikuContract.ChoosetikuColumns.CURRENT_INDEX, currentIndex);
        values.put(ChoosetikuContract.ChoosetikuColumns.CHOICE_NUM, choiceNum);
        values.put(ChoosetikuContract.ChoosetikuColumns.SUBJECT_NAME, subjectName);
        values.put(ChoosetikuContract.ChoosetikuColumns.PAPER_TYPE_NAME, paperTypeName);
        values.put(ChoosetikuContract.ChoosetikuColumns.SUBJECT_TYPE_NAME, subjectTypeName);
        values.put(ChoosetikuContract.ChoosetikuColumns.TIMU_CONTENT, timuContent);
        values.put(ChoosetikuContract.ChoosetikuColumns.TIMU_CHOICE, timuChoice);
        values.put(ChoosetikuContract.ChoosetikuColumns.TIMU_ANSWER, timuAnswer);
        values.put(ChoosetikuContract.ChoosetikuColumns.TIMU_EXPLAIN, timuExplain);
        values.put(ChoosetikuContract.ChoosetikuColumns.USER_ANSWER, userAnswer);
        values.put(ChoosetikuContract.ChoosetikuColumns.USER_SCORE, userScore);
        values.put(ChoosetikuContract.ChoosetikuColumns.SCORE, score);
        values.put(ChoosetikuContract.ChoosetikuColumns.IS_XIAOTI, isXiaoti);
        values.put(ChoosetikuContract.ChoosetikuColumns.USER, user);
        values.put(ChoosetikuContract.ChoosetikuColumns.DATA0, extraData0);
        return context.getContentResolver().insert(ChoosetikuContract.CONTENT_URI, values);
    }

    /**
     * Rewrites the metadata, timu_answer, score, isxiaoti and user columns; timu_content,
     * timu_choice, timu_explain, user_answer, user_score and data0 keep their stored values. user
     * comes from the field but the match uses the group id, so a field that differs moves the row
     * to that user, and later updates under the group id no longer find it.
     */
    public void updateRecord(Context context) {
        if (context == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(ChoosetikuContract.ChoosetikuColumns.SERVER_ID, serverId);
        values.put(ChoosetikuContract.ChoosetikuColumns.PARENT_ID, parentId);
        values.put(ChoosetikuContract.ChoosetikuColumns.SUBJECT_ID, subjectId);
        values.put(ChoosetikuContract.ChoosetikuColumns.PAPER_ID, paperId);
        values.put(ChoosetikuContract.ChoosetikuColumns.SUBJECT_TYPE, subjectType);
        values.put(ChoosetikuContract.ChoosetikuColumns.SHOUCANG_ID, shoucangId);
        values.put(ChoosetikuContract.ChoosetikuColumns.PRACTICE_TIME, practiceTime);
        values.put(ChoosetikuContract.ChoosetikuColumns.CURRENT_TIMU, currentTimu);
        values.put(ChoosetikuContract.ChoosetikuColumns.CURRENT_INDEX, currentIndex);
        values.put(ChoosetikuContract.ChoosetikuColumns.CHOICE_NUM, choiceNum);
        values.put(ChoosetikuContract.ChoosetikuColumns.SUBJECT_NAME, subjectName);
        values.put(ChoosetikuContract.ChoosetikuColumns.PAPER_TYPE_NAME, paperTypeName);
        values.put(ChoosetikuContract.ChoosetikuColumns.SUBJECT_TYPE_NAME, subjectTypeName);
        values.put(ChoosetikuContract.ChoosetikuColumns.TIMU_ANSWER, timuAnswer);
        values.put(ChoosetikuContract.ChoosetikuColumns.IS_XIAOTI, isXiaoti);
        values.put(ChoosetikuContract.ChoosetikuColumns.SCORE, score);
        values.put(ChoosetikuContract.ChoosetikuColumns.USER, user);
        // The count of updated rows is discarded; when no row matches, nothing changes and no
        // error is raised.
        context.getContentResolver().update(ChoosetikuContract.CONTENT_URI, values, ChoosetikuContract.ChoosetikuColumns.SERVER_ID + "=" + serverId + " and " + ChoosetikuContract.ChoosetikuColumns.USER + "='" + AppSettings.getUserGroupId()+"'", null);
    }

    /**
     * Only user_answer really changes: server_id is put with the same value the where clause
     * matches on.
     */
    public void updateUserAnswer(Context context) {
        if (context == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(ChoosetikuContract.ChoosetikuColumns.SERVER_ID, serverId);
        values.put(ChoosetikuContract.ChoosetikuColumns.USER_ANSWER, userAnswer);
        context.getContentResolver().update(ChoosetikuContract.CONTENT_URI, values, ChoosetikuContract.ChoosetikuColumns.SERVER_ID + "=" + serverId + " and " + ChoosetikuContract.ChoosetikuColumns.USER + "='" + AppSettings.getUserGroupId()+"'", null);
    }

    /**
     * Follows the same pattern as updateUserAnswer, for data0 from extraData0.
     */
    public void updateExtraData(Context context) {
        if (context == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(ChoosetikuContract.ChoosetikuColumns.SERVER_ID, serverId);
        values.put(ChoosetikuContract.ChoosetikuColumns.DATA0, extraData0);
        context.getContentResolver().update(ChoosetikuContract.CONTENT_URI, values, ChoosetikuContract.ChoosetikuColumns.SERVER_ID + "=" + serverId + " and " + ChoosetikuContract.ChoosetikuColumns.USER + "='" + AppSettings.getUserGroupId()+"'", null);
    }

    /**
     * Refreshes the question text columns, score and isxiaoti. user is set to the same group id
     * used in the where clause, so later updates still match the row.
     */
    public void updateTimu(Context context) {
        if (context == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(ChoosetikuContract.ChoosetikuColumns.TIMU_CONTENT, timuContent);
        values.put(ChoosetikuContract.ChoosetikuColumns.TIMU_CHOICE, timuChoice);
        values.put(ChoosetikuContract.ChoosetikuColumns.TIMU_ANSWER, timuAnswer);
        values.put(ChoosetikuContract.ChoosetikuColumns.TIMU_EXPLAIN, timuExplain);
        values.put(ChoosetikuContract.ChoosetikuColumns.SCORE, score);
        values.put(ChoosetikuContract.ChoosetikuColumns.IS_XIAOTI, isXiaoti);
        values.put(ChoosetikuContract.ChoosetikuColumns.USER, AppSettings.getUserGroupId());
        context.getContentResolver().update(ChoosetikuContract.CONTENT_URI, values, ChoosetikuContract.ChoosetikuColumns.SERVER_ID + "=" + serverId + " and " + ChoosetikuContract.ChoosetikuColumns.USER + "='" + AppSettings.getUserGroupId()+"'", null);
    }

    /**
     * Writes userScore alone; a null field stores SQL NULL in user_score.
     */
    public void updateUserScore(Context context) {
        if (context == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(ChoosetikuContract.ChoosetikuColumns.USER_SCORE, userScore);
        context.getContentResolver().update(ChoosetikuContract.CONTENT_URI, values, ChoosetikuContract.ChoosetikuColumns.SERVER_ID + "=" + serverId + " and " + ChoosetikuContract.ChoosetikuColumns.USER + "='" + AppSettings.getUserGroupId()+"'", null);
    }

    /**
     * Keeps the pictures of one blank of a fill-in question in data1, as blankId:urls parts
     * joined by ";", which CourseDao.getBlankImageAnswer reads back. The blank's earlier part is
     * replaced; the row is matched like the updates above.
     */
    public void updateBlankImages(Context context, int blankId, String urls) {
        if (context == null) {
            return;
        }
        // One where clause and one argument array serve both the query and the final update, so
        // the read and the write address the same rows.
        String where = ChoosetikuContract.ChoosetikuColumns.SERVER_ID + "=? and " + ChoosetikuContract.ChoosetikuColumns.USER + "=?";
        String[] args = {String.valueOf(serverId), AppSettings.getUserGroupId()};
        StringBuilder data = new StringBuilder();
        Cursor c = context.getContentResolver().query(ChoosetikuContract.CONTENT_URI,
                new String[]{ChoosetikuContract.ChoosetikuColumns.DATA1}, where, args, null);
        if (c != null) {
            try {
                // Only the first matching row is read. A missing row, a null cursor or an empty
                // data1 all leave data empty, so the result is just this blank's part.
                if (c.moveToFirst() && !TextUtils.isEmpty(c.getString(0))) {
                    for (String part : c.getString(0).split(";")) {
                        // The prefix includes the colon, so blankId 1 drops "1:..." but keeps
                        // "12:...". Empty parts left by a doubled or trailing ";" are discarded.
                        // Example: data1 "1:a.png;2:b.png" with blankId 1 and urls "c.png" keeps
                        // only "2:b.png;" here.
                        if (!part.isEmpty() && !part.startsWith(blankId + ":")) {
                            data.append(part).append(';');
                        }
                    }
                }
            } finally {
                c.close();
            }
        }
        // The new part is always appended last with no trailing separator, so the example above
        // ends as "2:b.png;1:c.png" and a replaced blank moves to the end.
        data.append(blankId).append(':').append(urls);
        ContentValues values = new ContentValues();
        values.put(ChoosetikuContract.ChoosetikuColumns.DATA1, data.toString());
        // If the query found no row, this update matches nothing either and the new value is
        // dropped.
        context.getContentResolver().update(ChoosetikuContract.CONTENT_URI, values, where, args);
    }

}
