package com.gartalor.lite.activity;

import android.os.Bundle;

/**
 * Live class of the live-activity entries (settings, live activity page), shown full screen: the
 * Gensee live room of ZYSeedingActivity with the same extras (Code, Domain, Num, ServiceType,
 * UserName, title, TableId), turned to landscape when it opens.
 */
public class ZYFullliveActivity extends ZYSeedingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            toggleFullscreen();
        }
    }
}
