/*
 * Names how exam rows are reached through a content provider: the authority, the collection and
 * single-row URIs, MIME types, the default sort order, and the column keys that ExamRecord writes
 * through ContentResolver.
 */
package com.gartalor.lite.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public final class ExamContract {
	public static final String AUTHORITY = "com.gartalor.lite.provider.exam";
	public static final String PATH = "exam";
	private static final String CONTENT_SCHEME = "content://";
	private static final String PATH_EXAM = "/exam";
	private static final String PATH_EXAM_SLASH = "/exam/";

	/**
	 * Has the same value as MATCH_CODE in HandoutContract and TikuContract.
	 */
	public static final int MATCH_CODE = 1;
	/**
	 * Follows Android's MIME convention: the dir type describes a cursor over many rows, and the
	 * item type describes a single row.
	 */
	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.zhongyewx.exam";
	public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.zhongyewx.exam";

	/**
	 * The default sort order for this table
	 */
	public static final String DEFAULT_SORT_ORDER = ExamColumns.ORDER_ID + " asc";
	public static final Uri CONTENT_URI = Uri.parse(CONTENT_SCHEME + AUTHORITY + PATH_EXAM);
	/**
	 * Differs from CONTENT_URI only by the final slash. Uri equality compares the whole string, so
	 * the two are unequal values.
	 */
	public static final Uri CONTENT_URI_TRAILING_SLASH = Uri.parse(CONTENT_SCHEME + AUTHORITY + "/exam/");

	/**
	 * The content URI pattern for a single exam row.
	 */
	public static final Uri CONTENT_ITEM_URI = Uri.parse(CONTENT_SCHEME + AUTHORITY + PATH_EXAM_SLASH + "#");

	private ExamContract() {}

	/**
	 * _ID and _COUNT come from BaseColumns, and the private constructor keeps this class a holder
	 * of constants only.
	 */
	public static final class ExamColumns implements BaseColumns {
		public static final String SERVER_ID = "server_id";
		public static final String NAME = "name";
		public static final String USER = "user";
		public static final String ORDER_ID = "order_id";
		public static final String ICON_PATH = "icon_path";
		public static final String DATA0 = "data0";
		public static final String DATA1 = "data1";
		public static final String DATA2 = "data2";
		public static final String DATA3 = "data3";
		public static final String DATA4 = "data4";

		private ExamColumns() {}
	}
}
