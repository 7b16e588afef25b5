/*
 * Gives the authority, URIs, MIME types, default sort order and column names used to read and
 * write tiku rows through a content provider. TikuRecord builds both its ContentValues and its
 * update filter from these names.
 */
package com.gartalor.lite.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public final class TikuContract {

	public static final String AUTHORITY = "com.gartalor.lite.provider.tiku";
	public static final String PATH = "tiku";

	private static final String CONTENT_SCHEME = "content://";
	/**
	 * Built from PATH, so PATH_TIKU is "/tiku" and PATH_TIKU_SLASH is "/tiku/"; renaming PATH
	 * changes every URI below.
	 */
	private static final String PATH_TIKU = "/" + PATH;
	private static final String PATH_TIKU_SLASH = "/" + PATH + "/";

	public static final int MATCH_CODE = 1;
	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.zhongyewx.tiku";
	public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.zhongyewx.tiku";

	/**
	 * Sorts rows by server_id ascending, whereas ExamContract sorts by order_id and
	 * HandoutContract by _id.
	 */
	public static final String DEFAULT_SORT_ORDER = TikuColumns.SERVER_ID + " asc";
	public static final Uri CONTENT_URI = Uri.parse(CONTENT_SCHEME + AUTHORITY + PATH_TIKU);
	public static final Uri CONTENT_URI_TRAILING_SLASH = Uri.parse(CONTENT_SCHEME + AUTHORITY + PATH_TIKU_SLASH);
	/**
	 * '#' follows UriMatcher's notation for a numeric path segment.
	 */
	public static final Uri CONTENT_ITEM_URI = Uri.parse(CONTENT_SCHEME + AUTHORITY + PATH_TIKU + "/#");

	private TikuContract() {}

	/**
	 * TikuRecord fills score, pass, made_num and all_num from int fields, while paper_type
	 * receives a String.
	 */
	public static final class TikuColumns implements BaseColumns {
		public static final String SERVER_ID = "server_id";
		public static final String USER = "user";
		public static final String EXAM_ID = "exam_id";
		public static final String SUBJECT_ID = "subject_id";
		public static final String PAPER_TYPE = "paper_type";
		public static final String PAPER_NAME = "paper_name";
		public static final String SCORE = "score";
		public static final String PASS = "pass";
		public static final String TIME = "time";
		public static final String MADE_NUM = "made_num";
		public static final String ALL_NUM = "all_num";

		public static final String DATA0 = "data0";
		public static final String DATA1 = "data1";
		public static final String DATA2 = "data2";
		public static final String DATA3 = "data3";
		public static final String DATA4 = "data4";
		private TikuColumns() {}
	}
}
