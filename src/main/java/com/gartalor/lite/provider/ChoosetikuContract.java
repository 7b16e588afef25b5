/*
 * Declares the content URIs, MIME type strings, table name and column names through which the
 * choosetiku table is reached. ChoosetikuEntity builds its ContentValues and where clauses from
 * these names, so changing a column string here changes what that entity reads and writes. The
 * three URIs share AUTHORITY and differ only in how their path ends.
 */
package com.gartalor.lite.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public final class ChoosetikuContract {
    public static final int CODE = 1;
    public static final String AUTHORITY = "com.gartalor.lite.provider.choosetiku";
    private static final String CONTENT_PREFIX = "content://";
    public static final String TABLE_NAME = "choosetiku";
    private static final String PATH = "/choosetiku";
    private static final String PATH_PREFIX = "/choosetiku/";
    /**
     * Sorts ascending by the _id column that ChoosetikuColumns inherits from BaseColumns.
     */
    public static final String DEFAULT_SORT_ORDER = "_id asc";
    public static final String CONTENT_TYPE_DIR = "vnd.android.cursor.dir/vnd.zhongyewx.choosetiku";
    public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.zhongyewx.choosetiku";
    /**
     * Every insert and update in ChoosetikuEntity targets this URI and picks rows with a where
     * clause rather than with an item path.
     */
    public static final Uri CONTENT_URI = Uri.parse(CONTENT_PREFIX+AUTHORITY+ PATH);
    public static final Uri CONTENT_URI_TRAILING = Uri.parse(CONTENT_PREFIX+AUTHORITY+ PATH_PREFIX);
    /**
     * Built by appending "#" to the trailing-slash form; it is the only one of the three with
     * anything after the last slash.
     */
    public static final Uri CONTENT_URI_ITEM = Uri.parse(CONTENT_PREFIX+AUTHORITY+ PATH_PREFIX+"#");

    /**
     * Besides these strings, the table also has _id and _count from BaseColumns.
     * ChoosetikuEntity's updates match rows on server_id together with user.
     */
    public static final class ChoosetikuColumns implements BaseColumns {
        private ChoosetikuColumns() {
        }
        public static final String SERVER_ID = "server_id";
        public static final String PARENT_ID = "parent_id";
        public static final String SUBJECT_ID = "subject_id";
        public static final String PAPER_ID = "paper_id";
        public static final String SUBJECT_TYPE = "subject_type";
        public static final String SHOUCANG_ID = "shoucang_id";
        /**
         * The constant's name and its column string differ, so raw SQL must use the string this
         * constant holds, not the constant's name.
         */
        public static final String PRACTICE_TIME = "shichang";
        public static final String CURRENT_TIMU = "current_timu";
        public static final String CURRENT_INDEX = "current_index";
        public static final String CHOICE_NUM = "choice_num";
        public static final String SUBJECT_NAME = "subject_name";
        public static final String PAPER_TYPE_NAME = "paper_type_name";
        public static final String SUBJECT_TYPE_NAME = "subject_type_name";

        public static final String TIMU_CONTENT = "timu_content";
        public static final String TIMU_CHOICE = "timu_choice";
        public static final String TIMU_ANSWER = "timu_answer";
        public static final String TIMU_EXPLAIN = "timu_explain";
        public static final String USER_ANSWER = "user_answer";
        public static final String USER_SCORE = "user_score";
        public static final String SCORE = "score";
        public static final String IS_XIAOTI = "isxiaoti";
        public static final String USER = "user";
        /**
         * data0 holds ChoosetikuEntity.extraData0, and data1 holds the blank-image list that
         * updateBlankImages builds; no entity field maps to data1.
         */
        public static final String DATA0 = "data0";
        public static final String DATA1 = "data1";
    }
}
