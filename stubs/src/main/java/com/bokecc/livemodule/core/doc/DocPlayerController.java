package com.bokecc.livemodule.core.doc;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the CC live module's DocPlayerController: would show the room's slides over the
 * screen; with no CC live service here there are no slides, so it only follows the screen's life.
 */
public class DocPlayerController {
    private Activity activity;
    private boolean paused;

    public void attach(Activity activity) {
        this.activity = activity;
    }

    public void pause() {
        paused = true;
    }

    public void resume(View contentView) {
        paused = false;
    }
}
