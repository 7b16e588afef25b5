/*
 * Declares the URIs, MIME type strings, table name and column names for the course table used by
 * CourseEntity. A course row links to its exam, subject, classtype and class by id and carries
 * play and download details. Writes pick rows by server_id and user.
 */
package com.gartalor.lite.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public final class CourseContract {
    public static final int CODE = 1;
    public static final String AUTHORITY = "com.gartalor.lite.provider.course";
    private static final String CONTENT_PREFIX = "content://";
    public static final String TABLE_NAME = "course";
    private static final String PATH = "/course";
    private static final String PATH_PREFIX = "/course/";
    /**
     * Sorts ascending by order_id, which CourseEntity.updatePlayInfo can rewrite.
     */
    public static final String DEFAULT_SORT_ORDER = "order_id asc";
    public static final String CONTENT_TYPE_DIR = "vnd.android.cursor.dir/vnd.zhongyewx.course";
    public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.zhongyewx.course";
    /**
     * CourseEntity writes through this URI with a where clause on server_id and user.
     */
    public static final Uri CONTENT_URI = Uri.parse(CONTENT_PREFIX+AUTHORITY+ PATH);
    public static final Uri CONTENT_URI_TRAILING = Uri.parse(CONTENT_PREFIX+AUTHORITY+ PATH_PREFIX);
    public static final Uri CONTENT_URI_ITEM = Uri.parse(CONTENT_PREFIX+AUTHORITY+ PATH_PREFIX+"#");

    private CourseContract() {
    }

    public static final class CourseColumns implements BaseColumns {
        private CourseColumns() {
        }
        /**
         * server_id together with user is how CourseEntity.updatePlayInfo finds a row.
         */
        public static final String SERVER_ID = "server_id";
        public static final String USER = "user";
        public static final String EXAM_ID = "exam_id";
        public static final String SUBJECT_ID = "subject_id";
        public static final String CLASSTYPE_ID = "classtype_id";
        public static final String CLASS_ID = "class_id";
        public static final String NAME = "name";
        public static final String PLAY_URL = "play_url";
        public static final String TSTOP_URL = "tstopurl";
        public static final String DOWNLOAD_URL = "download_url";
        /**
         * Of CourseEntity's two methods, only insert writes download_status, total_size,
         * download_size and local_path.
         */
        public static final String DOWNLOAD_STATUS = "download_status";
        public static final String TOTAL_SIZE = "total_size";
        public static final String DOWNLOAD_SIZE = "download_size";
        public static final String PLAY_TIME = "play_time";
        public static final String LOCAL_PATH = "local_path";
        public static final String ORDER_ID = "order_id";
        public static final String ICON_PATH = "icon_path";
        /**
         * CourseEntity writes neither icon_path nor any of data0 to data4.
         */
        public static final String DATA0 = "data0";
        public static final String DATA1 = "data1";
        public static final String DATA2 = "data2";
        public static final String DATA3 = "data3";
        public static final String DATA4 = "data4";
    }
}
