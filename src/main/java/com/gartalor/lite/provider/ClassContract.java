/*
 * Declares the URIs, MIME type strings, table name and column names for the class table that
 * ClassEntity writes through. This table has its own AUTHORITY string, separate from those of the
 * other tables in the package.
 */
package com.gartalor.lite.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public final class ClassContract {
    public static final int CODE = 1;
    public static final String AUTHORITY = "com.gartalor.lite.provider.class";
    private static final String CONTENT_PREFIX = "content://";
    public static final String TABLE_NAME = "class";
    private static final String PATH = "/class";
    private static final String PATH_PREFIX = "/class/";
    /**
     * Rows sort by order_id, which ClassEntity.updateName can rewrite, so an update may also move
     * a class in this order.
     */
    public static final String DEFAULT_SORT_ORDER = "order_id asc";
    public static final String CONTENT_TYPE_DIR = "vnd.android.cursor.dir/vnd.zhongyewx.class";
    public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.zhongyewx.class";
    /**
     * ClassEntity writes through this URI and picks rows by server_id and user.
     */
    public static final Uri CONTENT_URI = Uri.parse(CONTENT_PREFIX+AUTHORITY+ PATH);
    public static final Uri CONTENT_URI_TRAILING = Uri.parse(CONTENT_PREFIX+AUTHORITY+ PATH_PREFIX);
    public static final Uri CONTENT_URI_ITEM = Uri.parse(CONTENT_PREFIX+AUTHORITY+ PATH_PREFIX+"#");

    public static final class ClassColumns implements BaseColumns {
        private ClassColumns() {
        }

        public static final String SERVER_ID = "server_id";
        public static final String USER = "user";
        public static final String EXAM_ID = "exam_id";
        public static final String SUBJECT_ID = "subject_id";
        public static final String CLASSTYPE_ID = "classtype_id";
        public static final String NAME = "name";
        public static final String ORDER_ID = "order_id";
        public static final String ICON_PATH = "icon_path";
        /**
         * ClassEntity writes neither icon_path nor any of data0 to data4.
         */
        public static final String DATA0 = "data0";
        public static final String DATA1 = "data1";
        public static final String DATA2 = "data2";
        public static final String DATA3 = "data3";
        public static final String DATA4 = "data4";
    }
}
