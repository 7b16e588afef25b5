package com.bokecc.livemodule.util;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Stand-in for the CC live module's AnimationFactory: fade-in and fade-out animations for
 * overlays.
 */
public class AnimationFactory {
    private static final long DURATION = 300L;

    public static Animation createShowAnimation() {
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(DURATION);
        return animation;
    }

    public static Animation createHideAnimation() {
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(DURATION);
        return animation;
    }
}
