package com.yzq.testzxing.zxing.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the zxing scanner's CaptureActivity (com.yzq.testzxing): there is no camera here,
 * so it finishes at once with RESULT_CANCELED, or with RESULT_OK and the "codedContent" extra when
 * a scan result has been handed to it through setNextResult (as a test does).
 */
public class CaptureActivity extends Activity {
    public static final String CODED_CONTENT = "codedContent";
    private static String nextResult;

    public static void setNextResult(String content) {
        nextResult = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String content = nextResult;
        nextResult = null;
        if (content != null) {
            setResult(RESULT_OK, new Intent().putExtra(CODED_CONTENT, content));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
