package com.gartalor.lite.api;

/**
 * Fixed values the screens share: SDK keys, page paths on the other host, and the exam, directory
 * and subject ids that get special handling in the question bank.
 */
public class AppConstants {

    public static final String UMENG_APP_KEY = "zy_umeng_app_key";
    public static final String UMENG_CHANNEL = "official";
    public static final String UMENG_SECRET = "zy_umeng_push_secret";
    public static final String WX_APP_ID = "zy_wx_app_id";

    // Pages behind AppSettings.getBaseOtherUrl()
    public static final String POLICY_PAGE_PATH = "privacy.html";
    public static final String SERVICE_PAGE_PATH = "agreement.html";

    // The common-class exam: its papers go through the common class quiz
    public static final int CODE_1019 = 1019;
    // Exams and directories whose questions get special handling
    public static final int SPECIAL_EXAM_ID = 1138;
    public static final int EXAM_HIDE_INDEX = SPECIAL_EXAM_ID;
    public static final int DELETABLE_EXAM_ID = 1140;
    public static final int EXAM_DELETABLE = DELETABLE_EXAM_ID;
    public static final int DELETABLE_EDIR_ID = 1140;
    public static final int SCORE_OPTION_EDIR_ID = 1141;
    public static final String LETTER_SUBJECT_ID = "5741";
    public static final String LETTER_SUBJECT_ID_EXTRA = "5742";
    // Exams that can be bought separately
    public static final int BUY_EXAM_ID = 1424;
    public static final int BUY_EXAM_ID_EXTRA = 1427;

    // Sex values as the server sends them
    public static final int ONE_VALUE_E = 1;
    public static final int DEFAULT_LEVEL_TWO = 2;

    public static boolean isSpecialStatusCode(int examId) {
        return examId == CODE_1019;
    }

    public static boolean isSpecialCode(int examId) {
        return examId == BUY_EXAM_ID || examId == BUY_EXAM_ID_EXTRA;
    }

    public static boolean isSpecialCode(String examId) {
        return String.valueOf(BUY_EXAM_ID).equals(examId) || String.valueOf(BUY_EXAM_ID_EXTRA).equals(examId);
    }

    // "A" -> "0", "B" -> "1", ... (the option positions the choice lists use); anything else is
    // returned unchanged
    public static String letterToIndex(String letter) {
        if (letter != null && letter.length() == 1) {
            char c = Character.toUpperCase(letter.charAt(0));
            if (c >= 'A' && c <= 'Z') {
                return String.valueOf(c - 'A');
            }
        }
        return letter;
    }

    // Object name of a recorded answer clip on the audio host
    public static String buildOssFileName(int recordTime) {
        return recordTime + ".mp3";
    }
}
