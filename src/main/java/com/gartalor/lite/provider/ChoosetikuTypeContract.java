/*
 * Declares the URIs, MIME type strings, table name and column names for the choosetikuType table
 * that ChoosetikuTypeEntity writes through. A row carries paper metadata, download progress and
 * per-user flags. The entity's updates find a row by server_id and user.
 */
package com.gartalor.lite.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public final class ChoosetikuTypeContract {

    /**
     * The table name has a capital T while the URI path below is all lower case, so each constant
     * belongs in its own place.
     */
    public static final String TABLE_NAME = "choosetikuType";
    /**
     * Sorts ascending by the _id column inherited from BaseColumns.
     */
    public static final String DEFAULT_SORT_ORDER = "_id asc";

    public static final int CODE = 1;
    public static final String AUTHORITY = "com.gartalor.lite.provider.choosetikutype";
    private static final String CONTENT_PREFIX = "content://";
    private static final String PATH = "/choosetikutype";
    private static final String PATH_PREFIX = "/choosetikutype/";

    public static final String CONTENT_TYPE_DIR = "vnd.android.cursor.dir/vnd.zhongyewx.choosetikutype";
    public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.zhongyewx.choosetikutype";
    /**
     * Every write in ChoosetikuTypeEntity goes to this URI with a where clause, not to an item
     * URI.
     */
    public static final Uri CONTENT_URI = Uri.parse(CONTENT_PREFIX+AUTHORITY+ PATH);
    public static final Uri CONTENT_URI_TRAILING = Uri.parse(CONTENT_PREFIX+AUTHORITY+ PATH_PREFIX);
    /**
     * Appends "#" to the trailing-slash form.
     */
    public static final Uri CONTENT_URI_ITEM = Uri.parse(CONTENT_PREFIX+AUTHORITY+ PATH_PREFIX+"#");

    public static final class ChoosetikuTypeColumns implements BaseColumns {
        private ChoosetikuTypeColumns() {
        }


        public static final String SERVER_ID = "server_id";
        public static final String SUBJECT_ID = "subject_id";
        public static final String EXAM_ID = "exam_id";
        public static final String PAPER_TYPE = "paper_type";
        public static final String IS_FREE = "isfree";
        public static final String IS_GONGKAI = "isgongkai";
        public static final String IS_KAOSHI = "iskaoshi";
        public static final String EXAM_NAME = "exam_name";
        public static final String PAPER_NAME = "paper_name";
        public static final String PAPER_TYPE_NAME = "paper_type_name";
        public static final String STARTKAISHI_TIME = "startkaishi_time";
        public static final String ENDKAISHI_TIME = "endkaishi_time";
        public static final String SUBJECT_NAME = "subject_name";

        public static final String TOTAL_SCORE = "total_score";
        public static final String PASS_SCORE = "pass_score";
        /**
         * insert sets download_status, isdown, total_size, download_size and local_path together;
         * afterwards only download_status and isdown are rewritten, by updateDownloadStatus.
         */
        public static final String DOWNLOAD_STATUS = "download_status";
        public static final String IS_DOWN = "isdown";
        public static final String TOTAL_SIZE = "total_size";
        public static final String DOWNLOAD_SIZE = "download_size";
        public static final String LOCAL_PATH = "local_path";
        public static final String USER = "user";
        public static final String TIME = "time";
        public static final String IS_DOING = "isdoing";
        public static final String IS_CLICK = "isclick";
        /**
         * data0 is filled by insert3 from extraData; ChoosetikuTypeEntity has no method that
         * writes data1.
         */
        public static final String DATA0 = "data0";
        public static final String DATA1 = "data1";
    }
}
