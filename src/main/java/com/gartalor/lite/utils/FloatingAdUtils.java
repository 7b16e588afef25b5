package com.gartalor.lite.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Show/hide animations of the player bars, side panels and the home page's floating ad: slides,
 * fades and the close button of the floating ad. The view's visibility is set to the end state.
 */
public class FloatingAdUtils {

    public enum ViewAnimState {
        STATE_SHOW, STATE_HIDDEN
    }

    private static void run(View view, Animation animation, ViewAnimState state) {
        if (view == null) {
            return;
        }
        animation.setFillAfter(false);
        view.clearAnimation();
        view.setVisibility(state == ViewAnimState.STATE_SHOW ? View.VISIBLE : View.GONE);
        view.startAnimation(animation);
    }

    // Slides a bar in from (or out to) the top edge (fromTop) or the bottom edge
    public static void animateView(View view, ViewAnimState state, long duration, boolean fromTop) {
        float edge = fromTop ? -1f : 1f;
        TranslateAnimation animation = state == ViewAnimState.STATE_SHOW
                ? new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, edge, Animation.RELATIVE_TO_SELF, 0)
                : new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, edge);
        animation.setDuration(duration);
        run(view, animation, state);
    }

    // Slides a side panel in from (or out to) the right edge
    public static void animateVisibility(View view, ViewAnimState state, long duration) {
        TranslateAnimation animation = state == ViewAnimState.STATE_SHOW
                ? new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0)
                : new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(duration);
        run(view, animation, state);
    }

    // Slides a small icon in from (or out to) the left edge
    public static void slideView(View view, ViewAnimState state, long duration) {
        TranslateAnimation animation = state == ViewAnimState.STATE_SHOW
                ? new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0)
                : new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(duration);
        run(view, animation, state);
    }

    public static void fadeView(View view, ViewAnimState state, long duration) {
        AlphaAnimation animation = state == ViewAnimState.STATE_SHOW
                ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
        animation.setDuration(duration);
        run(view, animation, state);
    }

    // The floating ad's close button: 1 fades it in, 2 fades it out again
    public static void animateCloseButton(View layout, View closeButton, int step) {
        ViewAnimState state = step == 1 ? ViewAnimState.STATE_SHOW : ViewAnimState.STATE_HIDDEN;
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
        }
        fadeView(closeButton, state, 300L);
    }
}
