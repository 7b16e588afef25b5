package com.bokecc.livemodule.cclive;

import android.content.res.Configuration;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the CC live room screens: a window without title bar, and the current orientation.
 */
public abstract class ZYCCLiveBaseActivity extends AppCompatActivity {

    // Called before super.onCreate: the live room window has no title bar
    protected void prepareWindow() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected boolean isPortrait() {
        return getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }
}
