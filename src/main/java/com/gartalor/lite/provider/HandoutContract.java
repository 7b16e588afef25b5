/*
 * Names the content provider entry points for the handoutdb table: its authority, collection and
 * item URIs, MIME types, default sort order, and one constant per column. HandoutColumns lines up
 * with the columns that AppDatabaseHelper's createHandoutTable creates, and HandoutRecord fills
 * its ContentValues with these keys.
 */
package com.gartalor.lite.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public class HandoutContract {

    /**
     * Same text as the handoutdb table name.
     */
    public static final String PATH = "handoutdb";
    /**
     * ContentResolver chooses the provider by this authority, which differs from the exam and tiku
     * authorities. Uri comparison is case-sensitive, so the capital D must be kept as written.
     */
    public static final String AUTHORITY = "com.gartalor.lite.provider.handoutDb";

    private static final String CONTENT_SCHEME = "content://";
    private static final String PATH_HANDOUT = "/handoutdb";
    private static final String PATH_HANDOUT_SLASH = "/handoutdb/";

    public static final int MATCH_CODE = 1;
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.zhongyewx.handoutdb";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.zhongyewx.handoutdb";

    /**
     *  The default sort order for this table
     */
    public static final String DEFAULT_SORT_ORDER = HandoutColumns._ID + " asc";

    public static final Uri CONTENT_URI = Uri.parse(CONTENT_SCHEME
            + AUTHORITY + PATH_HANDOUT);

    /**
     * Unequal to CONTENT_URI as a Uri value, because the two strings differ by the final slash.
     */
    public static final Uri CONTENT_URI_TRAILING_SLASH = Uri
            .parse(CONTENT_SCHEME + AUTHORITY + "/handoutdb/");

    /**
     *  The content URI pattern for a single handout row.
     */
    public static final Uri CONTENT_ITEM_URI = Uri
            .parse(CONTENT_SCHEME + AUTHORITY + PATH_HANDOUT_SLASH + "#");

    /**
     * Each constant is the exact column name in handoutdb. _ID comes from BaseColumns and is the
     * table's INTEGER PRIMARY KEY.
     */
    public static final class HandoutColumns implements BaseColumns {
        public static final String SERVER_ID = "server_id";
        public static final String HANDOUT_ID = "handout_id";
        public static final String SUBJECT_ID = "subject_id";
        public static final String CLASS_TYPE = "class_type";
        public static final String CLASS_ID = "class_id";
        public static final String EXAM_ID = "exam_id";
        public static final String EXAM_NAME = "exam_name";
        public static final String DIRECTORY_ID = "directory_id";
        public static final String DIRECTORY_NAME = "directory_name";
        public static final String HANDOUT_NAME = "handout_name";
        public static final String HANDOUT_TYPE = "handout_type";
        public static final String SUBJECT_NAME = "subject_name";
        public static final String CLASS_TYPE_NAME = "class_type_name";
        public static final String DOWN_URL = "down_url";


        public static final String DOWNLOAD_STATUS = "download_status";

        /**
         * Spelled with underscores, unlike the isdown and isclick columns of chooseclass and
         * choosetikuType, so these names cannot be swapped between tables.
         */
        public static final String IS_DOWN = "is_down";
        public static final String IS_CLICK = "is_click";
        public static final String TOTAL_SIZE = "total_size";
        public static final String DOWNLOAD_SIZE = "download_size";
        public static final String LOCAL_PATH = "local_path";
        public static final String USER = "user";


        /**
         * data0 to data6 are TEXT columns that HandoutRecord never fills.
         */
        public static final String DATA0 = "data0";
        public static final String DATA1 = "data1";
        public static final String DATA2 = "data2";
        public static final String DATA3 = "data3";
        public static final String DATA4 = "data4";
        public static final String DATA5 = "data5";
        public static final String DATA6 = "data6";
        private HandoutColumns() {}
    }

}
